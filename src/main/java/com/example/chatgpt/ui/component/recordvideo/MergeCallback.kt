/*
 * Handles the Boolean result of concatenating the clips. On failure it logs, shows a toast and
 * finishes the activity. On success with no selected music it opens the result screen with the
 * first output. With music, it posts an audio merge to the main thread that writes the second
 * output and reports through ExportResultCallback.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.media.AnalyticsLogger
import app.media.VideoProcessor
import com.christmas.wishlist.ai.filter.R
import java.io.File

class MergeCallback(
    private val activity: RecordActivity,
    private val ffmpegVideo1: String,
    private val ffmpegVideo2: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onConvertDone(success)
    }

    private fun onConvertDone(success: Boolean) {
        if (success) {
            // selectedMusic is read when the result arrives, so its value at that moment decides
            // between the silent result and the audio merge.
            if (activity.selectedMusic == null) {
                AnalyticsLogger.logEvent("Exporting_Video_Success_No_Audio")
                activity.runOnUiThread {
                    showVideo(activity, ffmpegVideo1)
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    mergeAudioIntoVideo(activity, ffmpegVideo1, ffmpegVideo2)
                }
            }
        } else {
            activity.runOnUiThread {
                showExportFailure(activity)
            }
        }
    }

    companion object {
        private fun showVideo(activity: RecordActivity, ffmpegVideo1: String) {
            activity.callOpenResultScreen(ffmpegVideo1)
        }

        private fun mergeAudioIntoVideo(
            activity: RecordActivity,
            ffmpegVideo1: String,
            ffmpegVideo2: String
        ) {
            // The music path is built from the track id, so id 7 gives r_7.mp3 inside filesDir.
            val musicFile = File(
                activity.filesDir,
                "r_${activity.selectedMusic?.id}" + ".mp3"
            )

            // The outcome is reported through ExportResultCallback, which opens ffmpegVideo2
            // rather than the silent first output.
            VideoProcessor.addAudio(
                musicFile.absolutePath,
                ffmpegVideo1,
                ffmpegVideo2,
                callback = ExportResultCallback(activity, ffmpegVideo2)
            )
        }

        private fun showExportFailure(activity: RecordActivity) {
            AnalyticsLogger.logEvent("Exporting_Video_Fail")
            Toast
                .makeText(
                    activity,
                    activity.getString(R.string.fail_to_convert_try_again),
                    Toast.LENGTH_SHORT
                )
                .show()
            activity.finish()
        }
    }
}
