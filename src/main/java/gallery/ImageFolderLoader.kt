package gallery

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * Reads the device's images from MediaStore, newest first, and groups them by the folder they
 * are in. The first folder, named allLabel, holds every image.
 */
object ImageFolderLoader {

    fun loadImageFolder(context: Context, allLabel: String): List<FolderImage> {
        val all = FolderImage(allLabel)
        val folders = LinkedHashMap<String, FolderImage>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn) ?: continue
                val folder = File(path).parentFile?.name ?: ""
                all.images.add(Photo(path))
                folders.getOrPut(folder) { FolderImage(folder) }.images.add(Photo(path))
            }
        }
        return listOf(all) + folders.values
    }
}
