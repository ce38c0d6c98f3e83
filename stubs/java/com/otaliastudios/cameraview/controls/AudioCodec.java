// Stand-in for com.otaliastudios.cameraview.controls.AudioCodec (CameraView 2.7.2).
package com.otaliastudios.cameraview.controls;

public enum AudioCodec { DEVICE_DEFAULT, AAC, HE_AAC, AAC_ELD }
