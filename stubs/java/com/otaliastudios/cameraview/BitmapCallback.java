// Stand-in for com.otaliastudios.cameraview.BitmapCallback (CameraView 2.7.2).
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
