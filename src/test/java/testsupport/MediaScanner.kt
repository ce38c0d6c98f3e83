package testsupport

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The system's media scanner behind MediaScannerConnection.scanFile (Robolectric's shadow only records the paths), for
 * every test and the launcher (robolectric.properties names it): each path goes to the media-store stand-in, which gives a
 * file in a shared folder its row; the callback comes for every path with the row's URI, null outside the shared folders.
 */
@Implements(MediaScannerConnection::class)
class MediaScanner {
    companion object {
        @JvmStatic @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String?>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEachIndexed { i, path ->
                val answer = context.contentResolver.call(Uri.parse("content://media"), "scan_file", path, Bundle().apply { putString("mime_type", mimeTypes?.getOrNull(i)) })
                @Suppress("DEPRECATION") callback?.onScanCompleted(path, answer?.getParcelable("uri"))
            }
        }
    }
}
