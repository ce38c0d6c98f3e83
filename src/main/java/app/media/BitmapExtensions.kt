/*
 * Encodes the bitmap as PNG into memory and writes it to a new file in the default temp directory,
 * returning that file even when the write fails.
 */
package app.media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.saveToTempFile(): File {
    val imgFile = File.createTempFile("image_" + System.currentTimeMillis(), ".png")
    val bytes = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, bytes)
    try {
        FileOutputStream(imgFile).use { it.write(bytes.toByteArray()) }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return imgFile
}
