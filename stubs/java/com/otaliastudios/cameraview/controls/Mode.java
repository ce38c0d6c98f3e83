// Stand-in for com.otaliastudios.cameraview.controls.Mode (CameraView 2.7.2).
package com.otaliastudios.cameraview.controls;

public enum Mode { PICTURE, VIDEO }
