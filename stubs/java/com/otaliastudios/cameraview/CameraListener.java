// Stand-in for com.otaliastudios.cameraview.CameraListener (CameraView 2.7.2): the callbacks the
// app overrides. The stand-in CameraView calls them on the main thread, as the library does.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }
}
