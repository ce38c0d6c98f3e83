/*
 * Receives the Boolean outcome of the audio export and handles it on the UI thread. On success it
 * opens the result screen with the output path. On failure it shows a toast and finishes the
 * activity. Each outcome logs its own analytics event.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.widget.Toast
import app.media.AnalyticsLogger
import com.christmas.wishlist.ai.filter.R

class ExportResultCallback(
    private val activity: RecordActivity,
    private val outputPath: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Posting here means the toast and the screen changes run on the UI thread, whichever
        // thread calls invoke.
        activity.runOnUiThread {
            onExportFinished(activity, success, outputPath)
        }
    }

    companion object {
        private fun onExportFinished(
            activity: RecordActivity,
            success: Boolean,
            outputPath: String
        ) {
            // Clears the child-activity flag set in ExecuteMergeStep on both outcomes.
            activity.setChildActivityOpen(false)

            if (success) {
                AnalyticsLogger.logEvent("Exporting_Video_Success_Audio")
                activity.setChildActivityOpen(false)
                activity.callOpenResultScreen(outputPath)
            } else {
                AnalyticsLogger.logEvent("Exporting_Video_Fail")
                Toast.makeText(activity, activity.getString(R.string.fail_to_convert_try_again), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}
