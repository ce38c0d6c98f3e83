/*
 * Feeds a RecyclerView a list of VideoModel items that mixes video rows and ad slots.
 * getItemViewType marks each item by its id, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder either fills a video row or hands an ad row's container to adBoundListener.
 * Video rows show thumbnail, name, description, like count, type label and logo, styled by the
 * premium flag. Taps are debounced and passed to itemClickListener with position and model.
 */
package app.video.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.CountFormatter
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.NativeAdsItemBinding
import app.ui.binding.VideoItemBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoModel
import kotlin.random.Random

class VideoAdapter( val context: Context,list:ArrayList<VideoModel> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the constructor's list object, so updateVideos also changes the caller's list.
     */
    private var videos: ArrayList<VideoModel> = list
    private var adBoundListener: ((container: FrameLayout) -> Unit)? = null
    private var itemClickListener: ((Int,VideoModel) -> Unit)? = null

    fun setItemClickListener(listener: (position: Int, videoModel: VideoModel) -> Unit) {
        itemClickListener = listener
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateVideos(newList: ArrayList<VideoModel>) {
        // If newList is this same list object, clear empties it first and addAll then adds
        // nothing.
        videos.clear()
        videos.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = videos.size

    // Items with an empty id are ad slots
    override fun getItemViewType(position: Int): Int {
        // Type 100 is an ad row and 0 a video row. A null id compares unequal to "", so it gives a
        // video row.
        return if (videos[position]?.id == "") 100 else 0
    }


    inner class VideoViewHolder(private val binding: VideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(videoModel: VideoModel?,position: Int) {
            Glide.with(context)
                .load(videoModel?.thumb)
                .placeholder(R.drawable.bg_item_trending)
                .error(R.drawable.bg_item_trending)
                .into(binding.ivThumb)

            binding.tvName.text = videoModel?.name
            binding.tvDescription.text = videoModel?.description
            // Without a like count, a random value from 100000 up to 4999999 is shown. It is drawn
            // again on every bind, so the number can change when the row is recycled.
            if (videoModel?.like != null) {
                binding.tvLike.text = CountFormatter.formatCount(videoModel.like.toLong())
            } else {
                val generateLike = CountFormatter.formatCount(Random.nextLong(100000, 5000000))
                binding.tvLike.text = generateLike
            }
            binding.tvType.text = context.getString(R.string.effect_s).format(videoModel?.videoType?.name)

            Glide.with(context)
                .load(videoModel?.videoType?.url)
                .placeholder(R.drawable.ic_logo_splash)
                .error(R.drawable.ic_logo_splash)
                .into(binding.ivLogo)

            // Only true shows the premium icon. Null and false both hide it. Both branches set the
            // icon and colour because recycled views keep the previous row's state.
            if (videoModel?.videoType?.premium == true) {
                binding.ivPremium.setVisible()
                binding.tvType.setTextColor(ContextCompat.getColor(context, R.color.color_premium_true))

            } else {
                binding.ivPremium.setGone()
                binding.tvType.setTextColor(ContextCompat.getColor(context, R.color.color_premium_false))
            }

            binding.root.setOnDebouncedClickListener {
                // With a null model the tap returns early and the listener is not called.
                itemClickListener?.invoke(position,videoModel ?:return@setOnDebouncedClickListener)
            }
        }
    }

    inner class AdViewHolder(val binding: NativeAdsItemBinding) : RecyclerView.ViewHolder(binding.root)






    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Any view type other than 0 is inflated as an ad row.
         */
        return if (viewType == 0) {
            VideoViewHolder(VideoItemBinding.inflate(inflater, parent, false))
        } else {
            AdViewHolder(NativeAdsItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        if (holder is VideoViewHolder) {
            holder.bind(video,position)
        } else if (holder is AdViewHolder) {
            // Ad rows bind nothing themselves. When adBoundListener is null, the container is left
            // empty.
            adBoundListener?.invoke(holder.binding.adContainer)
        }
    }


    companion object

}
