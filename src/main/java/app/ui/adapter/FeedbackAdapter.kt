/*
 * Shows a list of feedback entries whose rows toggle selection when clicked. Each row binds an
 * entry's text and selected flag; a click flips that flag on the entry object itself, rebinds
 * every row through notifyDataSetChanged, then tells the optional listener, which can read the
 * updated flags from the same list.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FeedbackItemBinding
import com.example.chatgpt.data.dto.feedback.Feedback
import com.example.chatgpt.ui.base.BaseAdapter
import com.example.chatgpt.ui.base.BaseViewHolder
import app.media.handleClick

class FeedbackAdapter(
    mList: List<Feedback>, context: Context
) : BaseAdapter<Feedback>(mList, context) {

    var listener: OnSelectionChangedListener? = null

    /**
     * The cast assumes every holder was created by viewHolder below, so each one is a
     * FeedbackViewHolder.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as FeedbackViewHolder).loadData(mList[position])
    }

    override fun viewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return FeedbackViewHolder(
            FeedbackItemBinding.inflate(
                LayoutInflater.from(context),
                group,
                false
            )
        )
    }

    inner class FeedbackViewHolder(
        binding: FeedbackItemBinding
    ) : BaseViewHolder<FeedbackItemBinding>(binding) {

        @SuppressLint("NotifyDataSetChanged")
        override fun loadData(data: Any) {
            data as Feedback
            binding.tvContent.text = data.content
            itemView.isSelected = data.selected

            // The flag is flipped before the rebind and the listener call, so both already see the
            // new state; a second click flips it back.
            itemView.handleClick {
                data.selected = !data.selected
                notifyDataSetChanged()
                listener?.onSelectionChanged()

            }
        }
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged()
    }
}
