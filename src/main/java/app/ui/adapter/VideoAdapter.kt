/*
 * Shows video entries in a RecyclerView, mixing trending cards with ad slots. getItemViewType
 * marks each entry as data or ad, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills a card from the entry or passes the ad row's container to a
 * callback. Card clicks report the bound position and entry to the listener set through
 * setOnItemClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTrendingRefer2Binding
import app.ui.binding.NativeAdsItemBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoModel
import kotlin.random.Random
import app.media.CountFormatter
import app.media.handleClick
import app.media.setGone
import app.media.setVisible

class VideoAdapter(
    val context: Context, private var items: ArrayList<VideoModel?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onAdContainerReady: ((FrameLayout) -> Unit)? = null

    companion object {
        private const val ITEM_TYPE_DATA = 0
        private const val ITEM_TYPE_AD = 100
    }

    private var onItemClickListener: ((Int, VideoModel) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, VideoModel) -> Unit) {
        onItemClickListener = listener
    }

    inner class TrendingViewHolder(private val binding: ItemTrendingRefer2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoModel?, position: Int) {
            // The same drawable serves as placeholder and error image, so a card with a null item
            // or thumbnail still shows that background.
            Glide.with(context).load(item?.thumb).placeholder(R.drawable.bg_item_trending).error(R.drawable.bg_item_trending).into(binding.ivTrending)
            binding.tvNameTrending.text = item?.name
            binding.tvDescriptionTrending.text = item?.description

            if (item?.like != null) {
                binding.tvFavorite.text = CountFormatter.formatCount(item.like)
            } else {
                // Without a like count, a random value from 100,000 up to 4,999,999 is formatted
                // instead, so the figure shown changes on each rebind.
                binding.tvFavorite.text = CountFormatter.formatCount(Random.nextLong(100_000, 5_000_000))
            }

            // The effect_s resource is used as a format pattern and filled with the video type's
            // name.
            binding.tvNameCategory.text = context.getString(R.string.effect_s).format(item?.videoType?.name)

            Glide.with(context).load(item?.videoType?.url).placeholder(R.drawable.ic_logo_splash).error(R.drawable.ic_logo_splash).into(binding.ivCategory)
            // Only an explicit true shows the premium badge; false or a missing type hides it and
            // uses the non-premium colour.
            if (item?.videoType?.premium == true) {
                binding.ivPremium.setVisible()
                binding.tvNameCategory.setTextColor(ContextCompat.getColor(context, R.color.color_premium_true))
            } else {
                binding.ivPremium.setGone()
                binding.tvNameCategory.setTextColor(ContextCompat.getColor(context, R.color.color_premium_false))
            }
            binding.root.handleClick {
                // Null items are still bound as cards but ignore clicks.
                item?.let { onItemClickListener?.invoke(position, it) }
            }
        }
    }

    inner class AdViewHolder(val binding: NativeAdsItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        /**
         * An id equal to the empty string selects the ad type; a null entry has a null id, which
         * does not match, so it is bound as a card with null fields.
         */
        return if (item?.id == "") {
            ITEM_TYPE_AD
        } else {
            ITEM_TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TrendingViewHolder) {
            holder.bind(item, position)
        } else if (holder is AdViewHolder) {
            // Ad rows are not filled here; their container goes to onAdContainerReady when one is
            // set.
            onAdContainerReady?.invoke(holder.binding.adContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than ITEM_TYPE_DATA inflates the ad layout.
        return if (viewType == ITEM_TYPE_DATA) {
            val binding = ItemTrendingRefer2Binding.inflate(inflater, parent, false)
            TrendingViewHolder(binding)
        } else {
            val binding = NativeAdsItemBinding.inflate(inflater, parent, false)
            AdViewHolder(binding)
        }

    }

    override fun getItemCount(): Int = items.size
}
