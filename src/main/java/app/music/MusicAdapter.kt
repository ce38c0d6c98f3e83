/*
 * Shows a list of music items in a RecyclerView, with native ad rows mixed in for items whose id
 * is empty. Two positions drive how rows look: playingPosition switches a row's play button to the
 * pause icon, and checkedPosition shows the check mark and the selected state. Clicking a row or
 * its play button reports to the select callback, marks that row checked, redraws every row, and
 * then reports to the play callback. A single native ad is loaded on the first ad bind and is
 * shown again in every ad row bound after that.
 */
package app.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.AnalyticsLogger
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.MusicItemBinding
import app.ui.binding.NativeAdsItemBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.music.MusicModel
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.brinedor.ads.AdsUtils

class MusicAdapter(val context: Context, private val musicList: ArrayList<MusicModel> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called first on a row or play-button click, with the row's position and item; while null,
     * clicks skip this step.
     */
    private var onSoundSelected: ((Int, MusicModel) -> Unit)? = null
    /**
     * Called last on the same clicks, after the checked row has been stored and all rows redrawn.
     */
    private var onSoundPlayed: ((Int, MusicModel) -> Unit)? = null
    /**
     * Shared by all ad rows; it is created on the first ad bind and reused after that, so the
     * adapter holds at most one native ad.
     */
    private var nativeAds: NativeAds<*>? = null
    /**
     * Row showing the pause icon; -1 matches no row, so every row shows play.
     */
    private var playingPosition = -1
    /**
     * Row shown as checked; -1 means no row is checked.
     */
    private var checkedPosition = -1
    /**
     * Set to false once the ad load succeeds or fails.
     */
    private var adLoading: Boolean = true

    companion object {
        private const val VIEW_TYPE_MUSIC = 0
        private const val VIEW_TYPE_AD = 100

    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    fun getCheckedPosition() = checkedPosition


    /**
     * The view type comes from the item itself, so ad slots live in musicList as MusicModel
     * entries; for example, [song, empty-id entry, song] gives types 0, 100, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (musicList[position].id == ""){
            VIEW_TYPE_AD
        }else{
            VIEW_TYPE_MUSIC
        }
    }

    /**
     * Every row is redrawn so the previously playing row also switches back to the play icon.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingPosition(position: Int) {
        playingPosition = position
        notifyDataSetChanged()
    }

    fun setOnSoundSelected(listener: (Int, MusicModel) -> Unit) {
        onSoundSelected = listener
    }

    fun setOnSoundPlayed(listener: (Int, MusicModel) -> Unit) {
        onSoundPlayed = listener
    }

    /**
     * Only stores the position and does not refresh anything; the click handlers call
     * notifyDataSetChanged themselves right after this.
     */
    fun setCheckedPosition(position: Int) {
        checkedPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList: ArrayList<MusicModel>) {
        musicList.clear()
        musicList.addAll(newList)
        notifyDataSetChanged()
    }

    inner class MusicViewHolder(val binding: MusicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(item: MusicModel, position: Int) {
            // The thumbnail loads asynchronously, and the same background drawable shows while it
            // loads and when it fails.
            Glide.with(context)
                .load(item.thumb)
                .placeholder(R.drawable.bg_item_trending)
                .error(R.drawable.bg_item_trending)
                .into(binding.ivMusic)
            binding.tvNameMusic.text = item.name
            binding.tvInfoMusic.text = item.description
            // Uses the position captured when this row was bound, not the holder's current adapter
            // position.
            binding.root.setOnDebouncedClickListener {
                AnalyticsLogger.logEvent("Sound_Click_Choose")
                onSoundSelected?.invoke(position, item)
                setCheckedPosition(position)
                notifyDataSetChanged()
                onSoundPlayed?.invoke(position, item)
            }
            // Does exactly the same steps as a click on the whole row.
            binding.ivPlay.setOnDebouncedClickListener {
                AnalyticsLogger.logEvent("Sound_Click_Play")
                onSoundSelected?.invoke(position, item)
                setCheckedPosition(position)
                notifyDataSetChanged()
                onSoundPlayed?.invoke(position, item)
            }
            // For example, with playingPosition 3 only row 3 shows pause and all other rows show
            // play.
            if (position == playingPosition) {
                binding.ivPlay.setImageResource(R.drawable.ic_pause_circle)
            } else {
                binding.ivPlay.setImageResource(
                    R.drawable.ic_play_circle
                )
            }

            // The check mark and itemView.isSelected are kept in step, so a selector background
            // follows the checked row.
            if (position == getCheckedPosition()) {
                binding.ivChecked.setVisible()
                itemView.isSelected = true
            } else {
                binding.ivChecked.setGone()
                itemView.isSelected = false
            }
        }


    }

    /**
     * getItemViewType picked the holder type from this same item, so music items reach
     * MusicViewHolder and empty-id entries reach AdViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = musicList[position]
        if (holder is MusicViewHolder) {
            holder.bind(model,position)
        }else if (holder is AdViewHolder) {
            holder.bindAd()
        }
    }

    /**
     * Any view type other than VIEW_TYPE_MUSIC gets an ad row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_MUSIC) {
            val binding = MusicItemBinding.inflate(layoutInflater, parent, false)
            MusicViewHolder(binding)
        } else {
            val binding = NativeAdsItemBinding.inflate(layoutInflater, parent, false)
            AdViewHolder(binding)
        }
    }
    inner class AdViewHolder(val binding: NativeAdsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindAd() {
            // Load and display native ad here
            if (nativeAds == null) {
                // The first ad row to bind starts the load into its own container; later binds
                // skip this block and reuse nativeAds.
                nativeAds = AdsUtils.loadNativeAds(
                    context as Activity,
                    binding.adContainer,
                    "ID_Native_Sounds",
                    object : LoadAdsCallback() {
                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            adLoading = false
                        }

                        override fun onLoadSuccess() {
                            super.onLoadSuccess()
                            adLoading = false
                        }
                    }
                )
            }
            // Clears whatever a recycled container held before the shared ad is shown in it.
            binding.adContainer.removeAllViews()
            nativeAds?.showAds(binding.adContainer)
        }
    }
}
