/*
 * Shows MediaItem entries as photo tiles where only one photo can be selected at a time.
 * onBindView treats each item as a Photo. loadData loads the photo's path with Glide and shows or
 * hides the rlSelected overlay from its isSelected flag. A tap calls onItemClick, which moves the
 * selection to the tapped photo, reports it to the listener and redraws every row. The selection
 * lives in the list items' isSelected flags, which this adapter changes directly.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gallery.MediaItem
import gallery.Photo
import app.media.setGone
import app.media.setVisible
import app.ui.binding.ItemPhotoBinding
import com.bumptech.glide.Glide
import com.example.chatgpt.ui.base.BaseAdapter
import com.example.chatgpt.ui.base.BaseViewHolder

class PhotoAdapter(list: List<MediaItem>, context: Context) :
    BaseAdapter<MediaItem>(list, context) {

    interface OnPhotoSelectListener {
        fun onPhotoSelected(photo: Photo)
    }

    private var listener: OnPhotoSelectListener? = null
    fun setListener(listener: OnPhotoSelectListener) { this.listener = listener }

    override fun viewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            ItemPhotoBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, position: Int) {
        val view = holder as PhotoViewHolder
        // Every item in the list must be a Photo, since this cast throws for any other MediaItem
        // type.
        val data = mList[position] as Photo
        view.loadData(data)
    }


    inner class PhotoViewHolder(binding: ItemPhotoBinding) :
        BaseViewHolder<ItemPhotoBinding>(binding) {

        override fun loadData(data: Any) {
            val photo = data as Photo

            Glide.with(context)
                .load(photo.path)
                .into(binding.imgPhoto)


            // Both branches are needed because a recycled row keeps its previous overlay
            // visibility.
            if (photo.isSelected) {
                binding.rlSelected.setVisible()
            } else {
                binding.rlSelected.setGone()
            }

            itemView.setOnClickListener {
                onItemClick(data, it)
            }
        }

        fun onItemClick(photo: Photo, view: View) {
            // Clearing every flag first keeps one selection at most; tapping photo 3 after photo 1
            // leaves only photo 3 set.
            for (it in mList) {
                it.isSelected = false
            }

            photo.isSelected = true
            listener?.onPhotoSelected(photo)

            // Redraws every row because both the old and the new selected rows change, and the old
            // position is not tracked.
            notifyDataSetChanged()
        }

    }
}
