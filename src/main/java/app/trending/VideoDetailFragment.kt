/*
 * Shows one VideoModel: its thumbnail, name, description and like count, an effect label and logo
 * taken from its videoType, and a premium marker. The model has to be set through setVideoModel or
 * withVideoModel before initView runs, because initView fills the views from it and skips all of
 * them when it is null. onResume writes the effect label again from the same model.
 */
package app.trending

import androidx.core.content.ContextCompat
import app.media.CountFormatter
import app.media.setGone
import app.media.setVisible
import app.ui.binding.VideoDetailBinding
import com.example.chatgpt.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoModel
import kotlin.random.Random

class VideoDetailFragment : BaseFragment<VideoDetailBinding>() {
    private var instance: VideoDetailFragment? = null

    private var videoModel: VideoModel? = null
    fun setVideoModel(videoModel: VideoModel?) {
        this.videoModel = videoModel
    }

    override fun getDataBinding(): VideoDetailBinding {
        return VideoDetailBinding.inflate(layoutInflater)
    }

    /**
     * Creates a fragment on the first call and keeps it in this receiver's instance field; later
     * calls on the same receiver return that same fragment with its model replaced.
     */
    fun withVideoModel(trendingModel: VideoModel): VideoDetailFragment {
        if (instance == null) {
            instance = VideoDetailFragment()
        }
        instance!!.setVideoModel(trendingModel)
        return instance!!
    }

    override fun initView() {
        super.initView()
        videoModel?.apply {
            Glide.with(requireContext())
                .load(thumb)
                .placeholder(R.drawable.bg_item_trending)
                .error(R.drawable.bg_item_trending)
                .into(binding.ivThumb)
            binding.tvName.text = name
            binding.tvDescription.text = description
            if (like != null) {
                binding.tvLike.text = CountFormatter.formatCount(like!!.toLong())
            } else {
                // With no like count a random one is shown, drawn from 100000 up to but not
                // including 5000000, so the number can differ each time initView runs.
                binding.tvLike.text =
                    CountFormatter.formatCount(Random.nextLong(100000L, 5000000L))
            }
            binding.tvType.text = String.format(getString(R.string.effect_s), videoType.name)

            Glide.with(this@VideoDetailFragment)
                .load(videoType.url)
                .placeholder(R.drawable.ic_logo_splash)
                .error(R.drawable.ic_logo_splash)
                .into(binding.ivLogo)
            // Premium controls both the marker's visibility and the label's colour, so each branch
            // sets both.
            if (videoType.premium) {
                binding.ivPremium.setVisible()
                binding.tvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_premium_true
                    )
                )
            } else {
                binding.ivPremium.setGone()
                binding.tvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_premium_false
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.tvType.text =
                String.format(getString(R.string.effect_s), videoModel!!.videoType.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
