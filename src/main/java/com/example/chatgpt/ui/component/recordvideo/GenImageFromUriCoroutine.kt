/*
 * Resizes a bitmap, saves it as a file and records its path as image 1, then waits for video
 * recording to stop before reporting success on the main thread.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.media.AnalyticsLogger
import app.media.ImageFileUtils

/**
 * 从URI生成图片协程
 */
private suspend fun RecordActivity.genImageFromUriCoroutine(originalBitmap: Bitmap) {
    try {
        // If resizing fails, it logs its own event and finishes the activity without calling the
        // error callback.
        val b = try {
            ImageFileUtils().resizeBitmap(originalBitmap, originalBitmap.height, originalBitmap.width)
        } catch (e: Exception) {
            AnalyticsLogger.logEvent("Gen_image_link_error")
            finish()
            return
        }

        val file = ImageFileUtils.bitmapToFile(this, b, 500, false)
        setPathImage1(file.path)

        // Polls once per second.
        while (isRecordingVideo()) {
                delay(1000)
            }

        withContext(Dispatchers.Main) {
            onGenImageSuccessCoroutine()
        }
    } catch (e: Exception) {
        AnalyticsLogger.logEvent("Error_Up_From_Gallery")
        withContext(Dispatchers.Main) {
            onGenImageErrorCoroutine()
        }
    }
}
