/*
 * Shows a before/after slider for two image files passed as arguments. When an "action_get_file"
 * broadcast arrives, it turns the slider into a bitmap, writes it to a file and reports the path
 * through ResultFragment's shared listener. onCreate reads the two paths and onViewCreated loads
 * them into the slider and registers the receiver. onDestroyView unregisters the receiver, so it
 * is active only while the view exists. Taps on the slider go to the same listener.
 */
package preview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.ImageFileUtils
import app.media.setOnDebouncedClickListener
import com.christmas.wishlist.ai.filter.R
import com.example.ba.BeforeAfterSlider

class BeforeAfterFragment : Fragment() {
    /**
     * Any failure in capturing or saving is caught, including a null slider or detached activity,
     * so path stays null and the listener is not called.
     */
    private val shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            var path: String? = null
            try {
                val resultBitmap = captureView(slider!!)
                path = ImageFileUtils.bitmapToFile(activity!!, resultBitmap, 5000, false).path

            } catch (e: Exception) {

            }
            if (path == null) return
            // The listener is a static field in ResultFragment's companion, so it reaches
            // whichever object assigned it last, or nobody if it is null.
            ResultFragment.listener?.onImageSaved(path)
        }
    }

    private var beforePath: String? = null
    private var afterPath: String? = null
    private var slider: BeforeAfterSlider? = null

    /**
     * Builds a bitmap the size of the view's current layout, so the view must already be measured;
     * Bitmap.createBitmap throws when width or height is 0. For a 1080x720 view it takes
     * 1080*720*4 = 3,110,400 bytes. The background, or white when there is none, is painted first
     * so that transparent areas come out white. view.draw then paints the view itself on top.
     */
    fun captureView(view: View): Bitmap {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both paths stay null.
        arguments?.let {
            beforePath = it.getString(ARG_PARAM1)
            afterPath = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_after_before, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The receiver is registered with each view in onViewCreated, so it goes with the view.
        // Unregistering throws if the receiver was never registered.
        try {
            context?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        slider =
            view.findViewById(R.id.mySlider);



        val after =
            BitmapDrawable(resources, BitmapFactory.decodeFile(afterPath))

        if (slider != null) {
            // beforePath!! throws if no before path was supplied. The before image is given as a
            // path and the after image as an already decoded drawable.
            slider?.setBeforeImage(beforePath!!)?.setAfterImage(after, false)
        }
        slider?.setOnDebouncedClickListener {
            ResultFragment.listener?.onCompareTapped()
        }


        // This registration is paired with the unregister in onDestroyView. Each new view
        // registers again, and the old view has already been destroyed by then.
        context?.registerReceiver(shareReceiver, IntentFilter("action_get_file"))
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param after after image file path.
         * @param before before image shown by the slider.
         * @return A new instance of fragment BeforeAfterFragment.
         */
        fun newInstance(after: String, before: String): BeforeAfterFragment {
            val fragment = BeforeAfterFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, before)
            args.putString(ARG_PARAM2, after)
            fragment.arguments = args
            return fragment
        }
    }
}
