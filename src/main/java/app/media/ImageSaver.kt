/*
 * Writes bitmaps into public shared storage as JPEG or PNG. saveBitmap builds the file name,
 * targets the external images collection and hands off to writeBitmap. On Android Q and later,
 * writeBitmap inserts a MediaStore row with a relative path and streams into it. Before Q, it
 * writes a file into a folder of the public directory and asks the media scanner to index it. The
 * saved URI reaches the caller only when compression succeeds.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import utils.SaveConstants

class ImageSaver(val context: Context) {


    /**
     * Broadcasts a media-scanner scan intent carrying the URI that the completed scan reported.
     */
    private fun notifyMediaScanner(path: String?, uri: Uri?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = uri
        context.sendBroadcast(mediaScanIntent)
    }

    private fun ignoreScanResult(path: String?, uri: Uri?) {
        // Empty
    }

    /**
     * Requests two scans of the same path: the first ignores its result, and the second broadcasts
     * the resulting URI once its scan completes.
     */
    fun scanMedia(path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { path, uri ->
            ignoreScanResult(path, uri)
        }
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { path, uri ->
            notifyMediaScanner(path, uri)
        }
    }

    /**
     * Builds the path of the photo folder under the public Pictures directory; this method does
     * not create the folder.
     */
    fun getPicturesPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/" + SaveConstants.FOLDER_SAVE_PHOTO

    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Any exception is printed and swallowed. pathSuccessSave receives the saved image's URI as
     * text (the content URI on Q and later, the file URI before), once the image is written.
     */
    fun saveBitmap(
        bitmap: Bitmap,
        fileName: String,
        extension: String,
        type: String,
        directory: String = Environment.DIRECTORY_PICTURES,
        folderName: String,
        pathSuccessSave: (String)-> Unit
    ) {
        try {
            val fullFileName = "$fileName$extension"
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // type goes in as the MIME type, so only "image/jpeg" and "image/png" produce a write,
            // and extension is never checked against it.
            writeBitmap(
                bitmap,
                fullFileName,
                type,
                directory,
                folderName,
                uri
            ){savedUri ->
                pathSuccessSave(savedUri.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeBitmap(
        bitmap: Bitmap,
        fileName: String,
        mimeType: String,
        directory: String,
        folderName: String,
        collectionUri: Uri,
        onSaved: (Uri) -> Unit
    ) {
        val outputStream: OutputStream
        val mediaFile: File?
        val savedUri: Uri

        if (isAndroidQOrLater()) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/$folderName")
            }
            // A null insert or a null output stream ends the call quietly, without calling
            // onSaved.
            val uri = context.contentResolver.insert(
                collectionUri,
                contentValues
            ) ?: return
            outputStream = context.contentResolver.openOutputStream(uri) ?: return
            mediaFile = null
            savedUri = uri
        } else {
            // Before Q the file is written directly into the folder of the public directory by
            // absolute path.
            val targetDirectory =
                File(Environment.getExternalStoragePublicDirectory(directory), folderName)
            // The result of mkdirs is not checked; if the folder is missing, FileOutputStream
            // throws, and saveBitmap catches it.
            targetDirectory.mkdirs()
            mediaFile = File(targetDirectory, fileName)
            outputStream = FileOutputStream(mediaFile)
            savedUri = Uri.fromFile(mediaFile)
        }

        // Both formats use quality 100; PNG is lossless and ignores the quality value.
        val written = when (mimeType) {
            "image/jpeg" ->
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            "image/png" ->
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            else -> false
        }
        // Only the pre-Q branch sets mediaFile, so only files written by path get scanned here.
        mediaFile?.let {
            scanMedia(it.absolutePath)
        }
        // onSaved runs only once the bitmap is written into the stream.
        if (written) onSaved(savedUri)
    }

}
