package app.media

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.chatgpt.data.dto.file.MyFile
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ImageFileUtils {

    /**
     * Puts second to the right of first, both at first's height.
     */
    fun combine(first: Bitmap, second: Bitmap): Bitmap {
        val height = first.height
        val secondWidth = (second.width * height.toFloat() / second.height).roundToInt()
        val result = Bitmap.createBitmap(first.width + secondWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(first, 0f, 0f, null)
        canvas.drawBitmap(Bitmap.createScaledBitmap(second, secondWidth, height, true), first.width.toFloat(), 0f, null)
        return result
    }

    /**
     * Scales the bitmap, keeping its proportions, to the largest size that fits width x height.
     */
    fun scaleBitmap(bitmap: Bitmap, height: Int, width: Int): Bitmap {
        val ratio = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * ratio).roundToInt()),
            max(1, (bitmap.height * ratio).roundToInt()),
            true
        )
    }

    /**
     * A new bitmap of exactly width x height.
     */
    fun resizeBitmap(bitmap: Bitmap, height: Int, width: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    interface DeleteListener {
        fun onDelete()
        fun onCancel()
    }

    companion object {

        /**
         * Writes the bitmap as a JPEG into the cache folder, its longer side at most maxSize;
         * a camera frame is mirrored as the front camera shows it.
         */
        fun bitmapToFile(context: Context, bitmap: Bitmap, maxSize: Int, isFromCamera: Boolean): File {
            var out = bitmap
            if (max(out.width, out.height) > maxSize) {
                out = ImageFileUtils().scaleBitmap(out, maxSize, maxSize)
            }
            if (isFromCamera) {
                val matrix = Matrix().apply { preScale(-1f, 1f) }
                out = Bitmap.createBitmap(out, 0, 0, out.width, out.height, matrix, true)
            }
            val file = File(context.cacheDir, "image_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            return file
        }

        /**
         * True when the image is not a web address and no file is at the path.
         */
        fun needsFallback(url: String?): Boolean =
            url.isNullOrEmpty() || (!url.startsWith("http") && !File(url).exists())

        fun isInvalidPath(path: String?): Boolean = path.isNullOrEmpty() || !File(path).exists()

        /**
         * The launcher for the system's delete confirmation; the listener hears the answer.
         */
        fun registerDeleteLauncher(
            activity: ComponentActivity,
            listener: DeleteListener
        ): ActivityResultLauncher<IntentSenderRequest> =
            activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                if (it.resultCode == Activity.RESULT_OK) listener.onDelete() else listener.onCancel()
            }

        /**
         * Asks the system (Android 11+) to delete the files' MediaStore rows.
         */
        fun deleteWithIntentSender(
            activity: AppCompatActivity?,
            files: ArrayList<MyFile?>,
            launcher: ActivityResultLauncher<IntentSenderRequest>?
        ) {
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
            val request = MediaStore.createDeleteRequest(activity.contentResolver, files.filterNotNull().map { it.uri() })
            launcher?.launch(IntentSenderRequest.Builder(request.intentSender).build())
        }
    }
}

fun MyFile.uri() = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)

/**
 * Asks the system (Android 11+) to delete the files' MediaStore rows; the answer comes back to
 * the activity's onActivityResult under requestCode.
 */
fun deleteFileR(activity: AppCompatActivity?, files: List<MyFile>, requestCode: Int) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    val request = MediaStore.createDeleteRequest(activity.contentResolver, files.map { it.uri() })
    activity.startIntentSenderForResult(request.intentSender, requestCode, null, 0, 0, 0)
}
