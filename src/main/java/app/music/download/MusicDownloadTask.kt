/*
 * Downloads one URL on an AsyncTask background thread into a ".part" file next to the target, then
 * renames that file into place. Progress percentages reach the listener through onProgressUpdate.
 * onPostExecute reports success or error on the main thread. The listener must be set before
 * execute, or no result is heard.
 */
package app.music.download

import android.content.Context
import android.os.AsyncTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a track (execute(url)) to filesDir/"r_" + fileName. The file appears only once the
 * whole track is in.
 */
@Suppress("DEPRECATION")
class MusicDownloadTask(context: Context, fileName: String) : AsyncTask<String, Int, Boolean>() {

    interface Listener {
        fun onSuccess()
        fun error()
        fun onProgress(progress: Int)
    }

    private val target = File(context.filesDir, "r_$fileName")
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun doInBackground(vararg params: String?): Boolean {
        val part = File(target.path + ".part")
        return try {
            val connection = URL(params[0]).openConnection() as HttpURLConnection
            try {
                // A status outside 2xx returns false before any file is written.
                if (connection.responseCode !in 200..299) return false
                val total = connection.contentLengthLong
                var done = 0L
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // Progress is sent only when the server gives a length; for example,
                            // 4096 of 8192 bytes gives 50.
                            if (total > 0) publishProgress((done * 100 / total).toInt())
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            // The result is renameTo's own result, so a failed rename is reported as an error.
            part.renameTo(target)
        } catch (e: Exception) {
            // Removes any partial file, so a failed download leaves nothing at either path.
            part.delete()
            false
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        values.firstOrNull()?.let { listener?.onProgress(it) }
    }

    override fun onPostExecute(result: Boolean) {
        if (result) listener?.onSuccess() else listener?.error()
    }
}
