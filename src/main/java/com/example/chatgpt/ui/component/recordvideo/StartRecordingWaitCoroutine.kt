/*
 * Polls every 100 ms until the camera reports that it is open, with no timeout. Then it runs the
 * countdown on the main thread.
 */
package com.example.chatgpt.ui.component.recordvideo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 开始录制等待协程
 */
private suspend fun RecordActivity.startRecordingWaitCoroutine() {
    while (!getCameraOpened()) {
        delay(100)
    }
    withContext(Dispatchers.Main) {
        recordingCountdownCoroutine()
    }
}
