// Stand-in for com.otaliastudios.cameraview.CameraOptions (CameraView 2.7.2): handed to
// CameraListener.onCameraOpened; the app reads nothing from it.
package com.otaliastudios.cameraview;

public class CameraOptions {
    CameraOptions() {
    }
}
