/*
 * Binds a list of VideoType styles into grid cells and tracks one selected position. setData
 * replaces the list and redraws every row. setSelectedPosition only stores the index, so the mark
 * shows once rows are next bound. A tap on an unlocked cell stores its position, redraws all rows
 * so the old mark clears, then passes the position and style to the listener set through
 * setOnItemClickListener.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.PremiumDialogs
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoType

/**
 * The style grid of the filter picker: icon, name, a crown on premium styles and a mark on the
 * selected one. When the user has not paid (isPurchase false), premium styles are locked: they are
 * dimmed, and a tap opens the premium screen instead of selecting them.
 */
class StyleAdapter(private val context: Context, private val isPurchase: Boolean) :
    RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    private var styles: ArrayList<VideoType> = ArrayList()
    /**
     * -1 matches no row, so no cell shows the selection mark until one is set or tapped.
     */
    private var selectedPosition = -1
    private var onItemClick: ((Int, VideoType) -> Unit)? = null

    fun setSelectedPosition(position: Int) {
        // Does not notify the adapter, so the mark appears only when rows are next bound, for
        // example after setData.
        selectedPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<VideoType>) {
        // Keeps the caller's list object itself, so later changes to it show only after another
        // notify.
        styles = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, VideoType) -> Unit) {
        onItemClick = listener
    }

    /**
     * With isPurchase true nothing is locked; with it false every premium style is.
     */
    private fun isLocked(style: VideoType) = style.premium && !isPurchase

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
        StyleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_style, parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(styles[position], position)
    }

    inner class StyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivStyle: ImageView = view.findViewById(R.id.ivStyle)
        private val ivPremium: ImageView = view.findViewById(R.id.ivPremium)
        private val viewSelect: View = view.findViewById(R.id.viewSelect)
        private val tvStyle: TextView = view.findViewById(R.id.tvStyle)

        @SuppressLint("NotifyDataSetChanged")
        fun bind(style: VideoType, position: Int) {
            Glide.with(context).load(style.url).placeholder(R.drawable.ic_logo_splash)
                .error(R.drawable.ic_logo_splash).into(ivStyle)
            tvStyle.text = style.name
            if (style.premium) ivPremium.setVisible() else ivPremium.setGone()
            if (position == selectedPosition) viewSelect.setVisible() else viewSelect.setGone()
            // Example: a premium style with isPurchase false is drawn at 0.5 opacity; a free
            // style, or any style once paid, at full opacity.
            itemView.alpha = if (isLocked(style)) 0.5f else 1f
            itemView.setOnDebouncedClickListener {
                // A locked cell never changes the selection and never calls the listener.
                if (isLocked(style)) {
                    PremiumDialogs.openSubAllActivity(context)
                    return@setOnDebouncedClickListener
                }
                selectedPosition = position
                // Every row is redrawn because both the previously selected cell and the new one
                // must rebind to move the mark.
                notifyDataSetChanged()
                onItemClick?.invoke(position, style)
            }
        }
    }
}
