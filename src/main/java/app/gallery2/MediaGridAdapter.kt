/*
 * Shows a grid of MyFile entries with a thumbnail, a video or image label, a duration for videos
 * and a date, and keeps each entry's selection in its own selected flag. On every tap, the
 * adapter-wide selectionMode decides whether the tap toggles that flag or goes to the listener set
 * through setItemClickListener. replaceItems, getSelectedItems and clearSelection all work on the
 * items list in place, so a list passed in at construction is changed too.
 */
package app.gallery2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.TimeFormatter
import app.media.setGone
import app.media.setVisible
import app.ui.binding.GalleryItemBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.file.MyFile

class MediaGridAdapter(
    val context: Context,
    var items: MutableList<MyFile> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when a row is bound, to show or hide btSelect, and again on each tap. Changing it does
     * not redraw rows by itself, so rows need a refresh before btSelect follows it.
     */
    var selectionMode: Boolean = false
    fun clearSelection() {
        for (item in items) {
            item.selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Builds a new list in adapter order holding only entries whose selected flag is true; it is
     * empty when nothing is selected.
     */
    fun getSelectedItems(): MutableList<MyFile> {
        val list = mutableListOf<MyFile>()
        for (item in items) {
            if (item.selected) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Null until set; while null, taps outside selection mode do nothing.
     */
    private var itemClickListener: ((Int, MyFile) -> Unit)? = null

    fun setItemClickListener(listener: (Int, MyFile) -> Unit) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList: List<MyFile>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as MediaViewHolder).bind(item, position)
        if (holder is MediaViewHolder) {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    inner class MediaViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(item: MyFile, position: Int) {
            if (selectionMode) {
                binding.btSelect.setVisible()
            } else {
                binding.btSelect.setGone()
            }
            if (item.selected) {
                binding.viewSelect.setVisible()
                binding.ivSelect.setImageResource(R.drawable.ic_check_gal)
            } else {
                binding.viewSelect.setGone()
                binding.ivSelect.setImageResource(R.drawable.ic_uncheck_gal)
            }
            try {
                Glide.with(context)
                    .load(item.data)
                    .placeholder(R.drawable.bg_item_trending)
                    .error(R.drawable.bg_item_trending)
                    .into(binding.ivGallery)
            } catch (e: Exception) {
            }
            // Only the exact MIME string video/mp4 counts as video; any other value, including
            // null, takes the image branch with no duration shown.
            if (item.mimeType == "video/mp4") {
                binding.ivPlay.setVisible()
                binding.tvTimeVideo.setVisible()
                binding.tvTimeVideo.text = TimeFormatter().formatDuration(item.duration)
                binding.tvType.text = "Video"
            } else {
                binding.ivPlay.setGone()
                binding.tvTimeVideo.setGone()
                binding.tvType.text = "Image"
            }
            binding.tvDate.text = item.dateModified?.let {
                TimeFormatter().formatDayMonth(
                    it.toLong()
                )
            }
            // In selection mode a tap flips the entry's flag and redraws the row at its first
            // equal index in items. Otherwise the listener gets the position captured when the row
            // was bound.
            binding.root.setOnClickListener {
                if (selectionMode) {
                    item.selected = !item.selected
                    notifyItemChanged(items.indexOf(item))
                    return@setOnClickListener
                }
                itemClickListener?.invoke(position, item)
            }
        }
    }
}
