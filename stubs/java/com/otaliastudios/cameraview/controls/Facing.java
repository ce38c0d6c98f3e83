// Stand-in for com.otaliastudios.cameraview.controls.Facing (CameraView 2.7.2); the real order, as
// the app saves the ordinal.
package com.otaliastudios.cameraview.controls;

public enum Facing { BACK, FRONT }
