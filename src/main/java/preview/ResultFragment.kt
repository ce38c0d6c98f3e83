/*
 * Displays one result image and passes user taps to a process-wide listener kept in the companion
 * object. initView loads the original path with Glide unless ImageFileUtils rejects it, and
 * otherwise loads the fallback path. The watermark bar starts hidden. Its close button logs an
 * event and opens a rewarded dialog, and the reward hides the bar and asks the shared
 * ResultViewModel to close. BeforeAfterFragment reports through the same ResultListener.
 */
package preview

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import app.media.PremiumDialogs
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.ui.binding.FragmentResultBinding
import com.bumptech.glide.Glide
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.result.ResultViewModel
import java.io.File

class ResultFragment : BaseFragment<FragmentResultBinding>() {
    var originalPath: String? = null
    var fallbackPath: String? = null
    /**
     * activityViewModels scopes the ViewModel to the host activity, so triggerClose reaches
     * everyone else observing that same instance.
     */
    private val viewModel by activityViewModels<ResultViewModel>()

    override fun initView() {
        super.initView()
        // Missing arguments become empty strings, so File is never built from null here.
        originalPath =  arguments?.getString(ARG_ORIGINAL_PATH)?:""
        fallbackPath =  arguments?.getString(ARG_FALLBACK_PATH)?:""
        if (ImageFileUtils.isInvalidPath(originalPath)){
            Glide.with(this)
                    .load(File(fallbackPath))
                    .into(binding.ivResult)
        }else {
            // Only the original image is center-cropped; the fallback keeps the scale type from
            // the layout.
            binding.ivResult.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this)
                    .load(File(originalPath))
                    .into(binding.ivResult)
        }
        // Repeated taps within the debounce window given here are dropped before they reach the
        // listener.
        binding.root.setOnDebouncedClickListener(2000) {
            listener?.onRootTapped()
        }
        binding.rlWaterMark.setGone()
        binding.ivCloseWatermark.setOnDebouncedClickListener{
            AnalyticsLogger.logEvent("Watermark_Click_Remove")
            PremiumDialogs.showRewardedIapDialog(
                requireActivity() as AppCompatActivity,
                showIAP = {},
                onRewarded = {
                    binding.rlWaterMark.setGone()
                    viewModel.triggerClose()
                }
            )
        }
    }



    override fun getDataBinding(): FragmentResultBinding {
        return FragmentResultBinding.inflate(layoutInflater)
    }



    interface ResultListener {
        fun onImageSaved(path: String)
        fun onRootTapped()
        fun onCompareTapped()
        fun onVideoTapped()
    }

    companion object {
        /**
         * The listener is static, so it outlives fragment instances and must be assigned by the
         * caller before taps or saves are reported. Every fragment in the process shares it.
         */
        var listener: ResultListener? = null
        private val ARG_ORIGINAL_PATH = "path1"
        private val ARG_FALLBACK_PATH = "path2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param originalPath first image file path.
         * @param fallbackPath fallback image file path.
         * @return A new instance of fragment ResultFragment.
         */
        fun newInstance(originalPath: String?, fallbackPath: String?): ResultFragment {
            val args = Bundle()
            args.putString(ARG_ORIGINAL_PATH, originalPath)
            args.putString(ARG_FALLBACK_PATH, fallbackPath)
            val fragment = ResultFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
