// Stand-in for com.otaliastudios.cameraview.PictureResult (CameraView 2.7.2): holds the picture the
// stand-in CameraView drew.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    private final Bitmap picture;

    PictureResult(Bitmap picture) {
        this.picture = picture;
    }

    /** Like the library: scaled down, aspect kept, to fit maxWidth x maxHeight; answered on the main thread. */
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        float scale = Math.min(1f, Math.min(maxWidth / (float) picture.getWidth(), maxHeight / (float) picture.getHeight()));
        Bitmap bitmap = scale >= 1f ? picture : Bitmap.createScaledBitmap(picture,
                Math.max(1, Math.round(picture.getWidth() * scale)), Math.max(1, Math.round(picture.getHeight() * scale)), true);
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(bitmap));
    }
}
