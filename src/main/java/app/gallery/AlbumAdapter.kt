/*
 * Turns a list of FolderImage into album rows, each showing a cover image, a name with its image
 * count, and a tap action. viewHolder inflates one ItemAlbumBinding per row, and onBindView hands
 * the folder at that position to AlbumViewHolder.loadData, which fills the row. The cover is the
 * folder's first image, loaded with Glide. Taps go to whichever OnAlbumClickListener was last
 * passed to setListener.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gallery.FolderImage
import app.media.setOnDebouncedClickListener
import app.ui.binding.ItemAlbumBinding
import com.bumptech.glide.Glide
import com.example.chatgpt.ui.base.BaseAdapter
import com.example.chatgpt.ui.base.BaseViewHolder

class AlbumAdapter(mList: List<FolderImage>, context: Context) :
    BaseAdapter<FolderImage>(mList, context) {

    interface OnAlbumClickListener {
        fun onAlbumClick(folderImage: FolderImage)
    }

    /**
     * Null until setListener is called, so taps before then do nothing because of the safe call in
     * the click handler.
     */
    private var listener: OnAlbumClickListener? = null
    fun setListener(listener: OnAlbumClickListener) { this.listener = listener }

    override fun viewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            ItemAlbumBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, position: Int) {
        // This cast holds because viewHolder only ever creates AlbumViewHolder rows.
        val view = holder as AlbumViewHolder
        val data = mList[position]
        view.loadData(data)
    }


    inner class AlbumViewHolder(binding: ItemAlbumBinding) :
        BaseViewHolder<ItemAlbumBinding>(binding) {

        override fun loadData(data: Any) {
            val folderImage = data as FolderImage

            try {
                // An empty folder loads no cover, and its row still gets its name and click
                // listener.
                Glide.with(context)
                    .load(folderImage.images.firstOrNull()?.path)
                    .into(binding.imgAlbum)

                // The first %s takes the folder name and the second the image count.
                // For example, "Camera" with 12 images gives "Camera (12)".
                binding.txtAlbumName.text = String.format(
                    "%s (%s)",
                    folderImage.name,
                    folderImage.images.size
                )

                // Binding again replaces the row's earlier listener, so a recycled row reports
                // only the folder it currently shows.
                itemView.setOnDebouncedClickListener {
                    listener?.onAlbumClick(folderImage)
                }


            } catch (e: Exception) {
                // ignore error
            }
        }
    }
}
