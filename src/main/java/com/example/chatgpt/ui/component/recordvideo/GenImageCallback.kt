/*
 * Takes the generated bitmap and scales it to the screen size. It saves the result to a file whose
 * path becomes pathImage2 and shows it in ivResult2, with the view sized to the bitmap. It then
 * starts the progress animation and reports both image sizes and the time since imageLoadTime to
 * the view model.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.graphics.Bitmap
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import java.io.File

class GenImageCallback(private val activity: RecordActivity) : (Bitmap) -> Unit {
    override fun invoke(image: Bitmap) {
        applyGeneratedImage(image)
    }

    private fun applyGeneratedImage(image: Bitmap) {
        val bitmap = try {
            ImageFileUtils().scaleBitmap(
                image,
                activity.screenHeight,
                activity.screenWidth
            )
        } catch (_: Exception) {
            // A scaling failure ends the screen, so none of the steps below run.
            AnalyticsLogger.logEvent("Gen_image_link_error")
            activity.finish()
            return
        }

        val pathImage2File =
            ImageFileUtils.bitmapToFile(
                activity,
                bitmap,
                500,
                isFromCamera = false
            )
        activity.pathImage2 = pathImage2File.path

        // If resizing the view fails, the bitmap is still set at the old size. The server error is
        // shown only when that second attempt also fails.
        try {
            activity.binding.ivResult2.layoutParams.width = bitmap.width
            activity.binding.ivResult2.layoutParams.height = bitmap.height
            activity.binding.ivResult2.requestLayout()
            activity.binding.ivResult2.setImageBitmap(bitmap)
        } catch (e: Exception) {
            try {
                activity.binding.ivResult2.setImageBitmap(bitmap)
            } catch (_: Exception) {
                activity.callShowServerError()
            }
        }

        activity.startProgressAnimation()

        // Integer division truncates, so a 1,500-byte file logs as 1 and 2,500 ms logs as 2. Any
        // exception here is swallowed.
        try {
            // sizes in KB and elapsed time in seconds
            activity.viewModelOf().logGenImageInfo(
                (File(activity.pathImage1).length() / 1024).toInt(),
                (File(activity.pathImage2).length() / 1024).toInt(),
                ((System.currentTimeMillis() - activity.imageLoadTime) / 1000).toInt()
            )
        } catch (_: Exception) { }
    }
}
