/*
 * Shows a before/after comparison slider built from two image file paths, and lets the user leave
 * or share a capture of it. The paths are set through configure or setPaths before the view is
 * built. initView decodes the before file into a drawable and hands both images to the slider.
 * Sharing renders the slider to a bitmap on the main thread, writes it to a file on the IO
 * dispatcher, then starts the share screen on the main thread with the saved path.
 */
package app.ui.resultdetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import app.media.setOnDebouncedClickListener
import app.ui.binding.FragmentShowAfterBeforeBinding
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.share.ShareFileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeforeAfterDetailFragment : BaseFragment<FragmentShowAfterBeforeBinding>() {
    /**
     * configure stores the fragment it creates here and reuses it on later calls, so repeated
     * calls on one object return the same fragment with only its paths replaced.
     */
    var instance: BeforeAfterDetailFragment? = null
    var beforePath: String? = null
    var afterPath : String? = null

    override fun getDataBinding(): FragmentShowAfterBeforeBinding {
        return FragmentShowAfterBeforeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The before image is decoded synchronously from beforePath, outside the try block; the
        // after image is passed to the slider as its path string.
        val beforeDrawable = BitmapDrawable(resources, BitmapFactory.decodeFile(beforePath))
        try {
            // If afterPath is null, the slider receives neither image and no exception path runs.
            afterPath?.let {
                // setBeforeImage is chained on the result of setAfterImage, so an exception from
                // either call ends setup by finishing the host activity.
                binding.mySlider.setAfterImage(it).setBeforeImage(beforeDrawable,true)
            }
        }catch (e : Exception){
            activity?.finish()
        }

        binding.ivBack.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Detail_Result_Back")
            activity?.finish()
        }

        binding.llShare.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Detail_Click_Share")
            // The slider is drawn on Main and saved on IO. Any failure there, including a
            // zero-size slider, leaves path null.
            lifecycleScope.launch(Dispatchers.IO){
                var path: String? = null
                try {
                    val bitmap = withContext(Dispatchers.Main) { captureView(binding.mySlider) }
                    val file = ImageFileUtils.bitmapToFile(
                        activity!!,
                        bitmap,
                        5000,
                        false,
                    )
                    path = file.path
                } catch (e: Exception) {
                }
                // Saving the slider image failed: close the screen instead of sharing
                val savedPath = path
                if (savedPath == null) {
                    activity?.finish()
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    context?.let {
                        // context is checked again because the fragment can be detached while the
                        // file is being written on IO, and then no share screen is started.
                        ShareFileActivity.start(it, savedPath, fromResult = true)
                    }
                }
            }
        }
    }

    // Hands out a separate instance configured with the given paths
    fun configure(beforePath: String?,afterPath : String?): BeforeAfterDetailFragment {
        if (instance == null) {
            instance = BeforeAfterDetailFragment()
        }
        instance!!.setPaths(beforePath, afterPath)
        return instance!!
    }

    fun setPaths(beforePath: String?, afterPath: String?) {
        this.beforePath = beforePath
        this.afterPath = afterPath
    }

    // Draws the view onto a bitmap, over its background or plain white
    private fun captureView(view: View): Bitmap {
        // The bitmap takes the view's current width and height, so the slider must already be laid
        // out. The background is painted first so the view's own drawing lands on top of it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }

        view.draw(canvas)
        return bitmap
    }
}
