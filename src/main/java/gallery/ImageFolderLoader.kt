package gallery

import android.content.Context
import android.provider.MediaStore

/**
 * Reads the device's images from MediaStore and groups them by folder. The first folder, named
 * allLabel, holds every image.
 */
object ImageFolderLoader {

    fun loadImageFolder(context: Context, allLabel: String): List<FolderImage> {
        val all = FolderImage(allLabel)
        val folders = LinkedHashMap<String, FolderImage>()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn) ?: continue
                val bucket = (if (bucketColumn >= 0) cursor.getString(bucketColumn) else null)
                    ?: java.io.File(path).parentFile?.name ?: ""
                all.images.add(Photo(path))
                folders.getOrPut(bucket) { FolderImage(bucket) }.images.add(Photo(path))
            }
        }
        return listOf(all) + folders.values
    }
}
