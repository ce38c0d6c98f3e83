// Stand-in for com.otaliastudios.cameraview.VideoResult (CameraView 2.7.2): the clip the stand-in
// CameraView made with ffmpeg.
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {
    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
