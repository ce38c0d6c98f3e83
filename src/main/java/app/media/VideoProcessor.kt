/*
 * Runs video jobs through the VideoEditor library and reports each outcome as a Boolean callback.
 * concatVideos joins three clips into a 720 by 1440, 30 fps output. addAudio mixes an audio track
 * into a video. addWatermark overlays a scaled drawable in the top-right corner using a raw FFmpeg
 * command. All three drop progress reports.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.App
import mediainfo.DurationProbe
import videoeditor.CommandBuilder
import videoeditor.FfmpegCallback
import videoeditor.MediaInput
import videoeditor.VideoEditor

object VideoProcessor {
fun concatVideos(
    video1: String,
    video2: String,
    video3: String,
    outVideo: String,
    onFinish: (Boolean) -> Unit
) {
    val paths = arrayListOf(
        MediaInput(video1),
        MediaInput(video2),
        MediaInput(video3)
    )
    val out = VideoEditor.FfmpegConfig(outVideo).apply {
        setWidth(720)
        setHeight(1440)
        frameRate = 30
        keyFrameInterval = 10
    }
    try {
        // onFinish receives true on success and false on failure, also when the call itself
        // throws. Progress is ignored.
        VideoEditor.concat(paths, out, object : FfmpegCallback {
            override fun onSuccess() {
                onFinish(true)
            }

            override fun onFailure() {
                onFinish(false)
            }

            override fun onProgress(progress: Float) {
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        onFinish(false)
    }
}

fun addAudio(
    audioPath: String,
    inputVideoPath: String,
    outputVideoPath: String,
    callback: (Boolean) -> Unit
) {
    try {
        VideoEditor.mixAudio(
            inputVideoPath,
            audioPath,
            outputVideoPath,
            1f,
            0.5f,
            object : FfmpegCallback {
                override fun onSuccess() {
                    callback(true)
                }

                override fun onFailure() {
                    callback(false)
                }

                override fun onProgress(progress: Float) {
                }
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        callback(false)
    }
}

fun addWatermark(
    input: String,
    output: String,
    onFinish: (Boolean) -> Unit
) {
    // If the application instance is null, nothing runs and onFinish is never called.
    App.instance?.also {
        // The lazy value is read on the next line, so the bitmap is decoded and scaled at once, to
        // 142 by 80 dp converted to pixels.
        val watermark by lazy {
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(it.resources, R.drawable.ic_watermark),
                142f.dpToPx(it),
                80f.dpToPx(it),
                false
            )
        }
        val file = watermark.saveToTempFile()
        val cmd = CommandBuilder()
        cmd.add("-i").add(input)
            .add("-i").add(file.absolutePath)
            .add("-filter_complex").add("[0:v][1:v]overlay=main_w-overlay_w-5:5")
            .add("-preset").add("ultrafast")
            .add("-c:v").add("libx264")
            .add("-c:a").add("aac")
            .add("-max_muxing_queue_size 9999")
            .add(output)
        // The input's duration is passed to execute together with the command string, which is
        // trimmed of outer whitespace.
        val duration = DurationProbe.getDuration(input)
        // Unlike the other two methods, this call has no catch, so an exception here reaches the
        // caller instead of onFinish(false).
        VideoEditor.execute(cmd.toString().trim(), duration, object : FfmpegCallback {
            override fun onSuccess() {
                onFinish(true)
            }

            override fun onFailure() {
                onFinish(false)
            }

            override fun onProgress(progress: Float) {
            }
        })
    }
}
}

/** Dips to whole pixels at this device's density. */
fun Float.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
