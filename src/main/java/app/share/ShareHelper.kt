package app.share

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object ShareHelper {

    /**
     * Deletes the files, tells the media scanner they are gone, then calls onDone.
     */
    fun deleteFiles(context: Context, files: List<File>, onDone: () -> Unit) {
        files.forEach { it.delete() }
        MediaScannerConnection.scanFile(context, files.map { it.absolutePath }.toTypedArray(), null, null)
        onDone()
    }
}
