/*
 * Displays one result image with Glide and offers back and share actions. Callers set imageUrl and
 * fallbackUrl through configure or setUrls before the view is built. initView loads the fallback,
 * center-cropped, when ImageFileUtils.needsFallback flags imageUrl, and hides the watermark
 * layout.
 */
package app.ui.resultdetail

import android.widget.ImageView
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.ui.binding.FragmentShowImageResultBinding
import com.bumptech.glide.Glide
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.share.ShareFileActivity

class ImageDetailFragment : BaseFragment<FragmentShowImageResultBinding>() {
    var instance: ImageDetailFragment? = null
    var imageUrl: String? = null
    var fallbackUrl: String? = null

    override fun getDataBinding(): FragmentShowImageResultBinding {
        return FragmentShowImageResultBinding.inflate(layoutInflater)
    }

    // Hands out a separate instance configured with the given urls
    fun configure(imageUrl: String?, fallbackUrl: String?): ImageDetailFragment {
        // The first call creates and caches a fragment, and later calls on the same object reuse
        // it with new urls.
        if (instance == null) {
            instance = ImageDetailFragment()
        }
        instance!!.setUrls(imageUrl, fallbackUrl)
        return instance!!
    }

    override fun initView() {
        super.initView()
        if(ImageFileUtils.needsFallback(imageUrl)){
            binding.ivResult.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this).load(fallbackUrl)
                .into(binding.ivResult)
        }else{
            Glide.with(this).load(imageUrl)
                .into(binding.ivResult)
        }
        binding.rlWaterMark.setGone()

        binding.ivBack.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Detail_Result_Back")
            activity?.finish()
        }

        binding.llShare.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Detail_Click_Share")
            // Share prefers imageUrl whenever it is non-null, even when the fallback is the image
            // on screen. With both urls null, a tap only logs the event.
            if (imageUrl != null) {
                context?.let {
                    ShareFileActivity.start(it,imageUrl!!,fromResult = true)
                }
                // The activity finishes even when context is null and no share screen was started.
                activity?.finish()
            } else if (fallbackUrl != null) {
                context?.let {
                    ShareFileActivity.start(it,fallbackUrl!!,fromResult = true)
                }
                activity?.finish()
            }
        }
    }

    fun setUrls(imageUrl: String?, fallbackUrl: String?) {
        this.imageUrl = imageUrl
        this.fallbackUrl = fallbackUrl
    }
}
