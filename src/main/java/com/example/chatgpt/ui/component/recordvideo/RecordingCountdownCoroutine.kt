/*
 * Prepares recording and shows the captured image only if one was selected. It then counts down
 * and releases camera capture.
 */
package com.example.chatgpt.ui.component.recordvideo

import kotlinx.coroutines.delay

/**
 * 录制倒计时协程
 */
internal suspend fun RecordActivity.recordingCountdownCoroutine() {
    callPrepareVideoRecording()
    if (getSelectedImageUri() != null) {
        callShowCapturedImage()
    }

    val totalSeconds = 5
    // Shows 5, 4, 3, 2, 1 for one second each, so the release comes about five seconds later.
    for (second in totalSeconds downTo 1) {
        callUpdateCountdown(second)
        delay(1000)
    }

    callReleaseCameraCapture()
}
