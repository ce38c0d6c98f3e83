package app.video.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.media.formatCount
import app.media.handleClick
import app.media.setGone
import app.media.setVisible
import app.ui.binding.ItemTrendingReferBinding
import app.ui.binding.NativeAdsItemBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoModel
import kotlin.random.Random

/**
 * Holds the list directly as a mutable var; getItemCount and every bind read videos, so changing
 * or replacing it needs a matching notify call before the list redraws.
 */
class VideoAdapter(val context: Context, var videos: ArrayList<VideoModel>) :
  androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  /**
   * Set through setItemClickListener; while it is null, taps on video rows do nothing.
   */
  private var itemClickListener: ((Int, VideoModel) -> Unit)? = null
  /**
   * Called on every bind of an ad row with that row's container, so the receiver fills the slot
   * itself and may get the same container again when the holder is recycled.
   */
  var adContainerCallback: ((android.widget.FrameLayout) -> Unit)? = null

  companion object {
    const val TYPE_NORMAL = 0
    /**
     * onCreateViewHolder inflates an ad row for any view type other than TYPE_NORMAL, not only
     * this one.
     */
    const val TYPE_AD = 100
  }

  fun setItemClickListener(listener: (Int, VideoModel) -> Unit) {
    itemClickListener = listener
  }

  override fun getItemCount(): Int = videos.size

  // Items with an empty id are placeholders for native ads
  override fun getItemViewType(position: Int): Int = if (videos[position]?.id == "") TYPE_AD else TYPE_NORMAL
  override fun onBindViewHolder(
    holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int
  ) {
    val data = videos[position]
    when (holder) {
      is VideoViewHolder -> {
        holder.bind(data, position)
      }

      is AdViewHolder -> {
        // Ad rows get no data from the list; the model read for this position is not used.
        adContainerCallback?.invoke(holder.binding.adContainer)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      TYPE_NORMAL -> {
        val binding = ItemTrendingReferBinding.inflate(inflater, parent, false)
        VideoViewHolder(binding)
      }
      else -> {
        val binding = NativeAdsItemBinding.inflate(inflater, parent, false)
        AdViewHolder(binding)
      }
    }
  }

  inner class VideoViewHolder(val binding: ItemTrendingReferBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(model: VideoModel?, position: Int) {
      // Both Glide loads fall back to fixed drawables, so a null thumb or category url shows that
      // drawable.
      Glide.with(context).load(model?.thumb)
        .placeholder(R.drawable.bg_item_trending)
        .error(R.drawable.bg_item_trending)
        .into(binding.ivTrending)
      binding.tvNameTrending.text = model?.name
      binding.tvDescriptionTrending.text = model?.description
      val like = model?.like
      // With like = 1234 the count is formatted from 1234L; when like is null, a new random value
      // from 100000 up to 4999999 is drawn on each bind, so the shown number can change when the
      // row is rebound.
      if (like != null) {
        binding.tvFavorite.text = like.toLong().formatCount()
      } else {
        binding.tvFavorite.text = Random.nextLong(100000L, 5000000L).formatCount()
      }
      // effect_s is used as a format pattern filled with the category name; a null videoType
      // passes null into it.
      binding.tvNameCategory.text = String.format(
        context.getString(R.string.effect_s), model?.videoType?.name
      )

      Glide.with(context).load(model?.videoType?.url)
        .placeholder(R.drawable.ic_logo_splash)
        .error(R.drawable.ic_logo_splash)
        .into(binding.ivCategory)

      // Both branches set the icon's visibility and the text colour, since a recycled holder keeps
      // the previous row's state.
      if (model?.videoType?.premium == true) {
        binding.ivPremium.setVisible()
        binding.tvNameCategory.setTextColor(
          ContextCompat.getColor(context, R.color.color_premium_true)
        )
      } else {
        binding.ivPremium.setGone()
        binding.tvNameCategory.setTextColor(
          ContextCompat.getColor(context, R.color.color_premium_false)
        )
      }
      // The click keeps the position and model from this bind; a null model makes the tap do
      // nothing.
      binding.root.handleClick {
        if (model != null) itemClickListener?.invoke(position, model)
      }

    }

  }

  inner class AdViewHolder(val binding: NativeAdsItemBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
