/*
 * Saves a captured bitmap as a file and records its path as image 1, then schedules the delayed
 * music download on the main thread. Any failure shows the server error instead.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.ImageFileUtils

/**
 * 图片捕获保存协程
 */
private suspend fun RecordActivity.imageCaptureSaveCoroutine(bitmap: Bitmap) {
    try {
        val file = ImageFileUtils.bitmapToFile(this, bitmap, 500, false)
        setPathImage1(file.path)
        withContext(Dispatchers.Main) {
            delayedFinishCoroutine()
        }
    } catch (e: Exception) {
        callShowServerError()
    }
}
