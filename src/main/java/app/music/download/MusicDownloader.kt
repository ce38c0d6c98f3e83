package app.music.download

import android.content.Context
import android.os.AsyncTask
import com.example.chatgpt.data.dto.music.MusicModel
import java.io.File

object MusicDownloader {
/**
 * Starts a background download for every track that has no "r_" file in the app's files directory yet.
 */
fun preload(context: Context, list: List<MusicModel>) {
    for (model in list) {
        val filePath = context.filesDir
        val fileName = "r_" + model.id + ".mp3"
        val file = File(filePath, fileName)
        // Only tracks with no existing file start a task. Each task runs on the shared thread
        // pool, so downloads can run at the same time.
        if (!file.exists()) {
            try {
                MusicDownloadTask(context, model.id + ".mp3")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, model.url)
            } catch (th: Exception) {
            }
        }
    }
}
}
