// Stand-in for com.otaliastudios.cameraview.CameraException (CameraView 2.7.2).
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    public static final int REASON_VIDEO_FAILED = 5;

    private final int reason;

    public CameraException(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
