/*
 * Starts the export of the three recorded clips. It clears isAudioPlaying, marks a child activity
 * as open and builds two output paths in the app's ffmpeg folder. It then hands the clips to
 * VideoProcessor.concatVideos with a MergeCallback that carries both paths. If any clip path is
 * null or its file is empty, it shows an error toast and finishes the activity instead.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.widget.Toast
import app.media.TimeFormatter
import app.media.VideoProcessor
import com.christmas.wishlist.ai.filter.R
import java.io.File

internal class ExecuteMergeStep(private val activity: RecordActivity) {

    fun run() {

        activity.isAudioPlaying = false

        activity.setChildActivityOpen(true)

        val tempDir = File(activity.filesDir, "ffmpeg")
        if (!tempDir.exists()) {
            tempDir.mkdir()
        }

        // Both names use the same timestamp format and differ only by the 1 or 2 suffix. The
        // second path is used later by MergeCallback, and only when music is selected.
        val outputPath1 =
            File(
                tempDir,
                "Xmas_${TimeFormatter().formatDateTime(System.currentTimeMillis())}1.mp4"
            ).path
        val outputPath2 =
            File(
                tempDir,
                "Xmas_${TimeFormatter().formatDateTime(System.currentTimeMillis())}2.mp4"
            ).path

        // File.length() returns 0 for a missing file, so this check rejects missing clips as well
        // as empty ones.
        if (activity.videoPath1 != null && activity.videoPath2 != null && activity.videoPath3 != null && File(
                activity.videoPath1!!
            ).length() > 0
            && File(activity.videoPath3!!).length() > 0
            && File(activity.videoPath2!!).length() > 0
        ) {
            VideoProcessor.concatVideos(
                activity.videoPath1!!,
                activity.videoPath2!!,
                activity.videoPath3!!,
                outputPath1,
                MergeCallback(activity, outputPath1, outputPath2)
            )
        } else {
            Toast
                .makeText(
                    activity,
                    activity.getString(R.string.export_video_error_try_again),
                    Toast.LENGTH_SHORT
                )
                .show()
            activity.finish()
        }
    }
}
