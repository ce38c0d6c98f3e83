/*
 * Turns an image from a string source loaded by Glide, or from a BitmapDrawable, into a
 * horizontally clipped drawable on a background thread, scaled to the target view's size.
 * doInBackground builds the ClipDrawable. onPostExecute puts it into the ImageView and sets its
 * clip level, and with autoSeek the SeekBar then drives that level through SeekBarListener. The
 * view and seek bar are held through weak references, and a lost view or a failed load is reported
 * to the callback as false.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.os.AsyncTask
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class ImageLoadTask<T>(imageView: ImageView, seekBar: SeekBar, private val context: Context, private val callback: ResultCallback? = null, private val autoSeek: Boolean = false) : AsyncTask<T, Void, ClipDrawable?>() {
    private val imageRef: WeakReference<ImageView>
    private val seekBarRef: WeakReference<SeekBar>
    /**
     * Only the first argument is read: a String goes to Glide, anything else is cast to
     * BitmapDrawable, and any exception ends in a null result.
     */
    override fun doInBackground(vararg objects: T): ClipDrawable? {
        if (Looper.myLooper() != null) {
            Looper.prepare()
        }
        try {
            val bitmap: Bitmap
            bitmap = if (objects[0] is String) {
                // get() blocks this background thread until Glide delivers the bitmap.
                Glide.with(context).asBitmap().load(objects[0]).into(-1, -1).get()
            } else {
                (objects[0] as BitmapDrawable).bitmap
            }
            val scaledBitmap = scaleToView(bitmap)
            // Falls back to the unscaled bitmap when scaleToView returns null.
            val bitmapDrawable = BitmapDrawable(context.resources, scaledBitmap ?: bitmap)
            return ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Returns the bitmap unchanged when the view is gone. When the view has been laid out it
     * returns a copy stretched to the view's size, ignoring aspect ratio, so a 400x300 bitmap in a
     * 200x100 view becomes 200x100. It returns null when the view size is still zero or scaling
     * throws.
     */
    fun scaleToView(bitmap: Bitmap): Bitmap? {
        try {
            if (imageRef.get() == null) {
                return bitmap
            }
            val width = imageRef.get()!!.width
            val height = imageRef.get()!!.height
            if (width > 0 && height > 0) {
                return Bitmap.createScaledBitmap(bitmap, width, height, false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Maps progress straight to the clip level, which ClipDrawable reads in 0..10000, so a seek
     * bar with max 10000 reveals the whole image at its end.
     */
    class SeekBarListener(private val drawable: ClipDrawable) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            drawable.level = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    fun bindSeekBar(drawable: ClipDrawable) {
        // Replaces any listener already set on the seek bar.
        seekBarRef.get()!!.setOnSeekBarChangeListener(SeekBarListener(drawable))
    }

    override fun onPostExecute(drawable: ClipDrawable?) {
        if (imageRef.get() != null) {
            if (drawable != null) {
                imageRef.get()!!.setImageDrawable(drawable)
                // Level 5000 shows the left half of the image; a drawable at level 0 takes the
                // seek bar's current progress instead.
                if (drawable.level != 0) {
                    drawable.level = 5 * 1000
                } else {
                    drawable.level = seekBarRef.get()!!.progress
                }
                if (autoSeek) {
                    bindSeekBar(drawable)
                    callback?.onResult(true)
                }
            } else {
                callback?.onResult(false)
            }
        } else {
            // The view was collected before the task finished, so nothing is shown.
            callback?.onResult(false)
        }
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    init {
        imageRef = WeakReference(imageView)
        seekBarRef = WeakReference(seekBar)
    }
}
