/*
 * Binds Language items into LanguageItemBinding rows and keeps a single choice through each item's
 * status flag. A click clears status on every item, sets it on the tapped one, redraws all rows
 * and then tells the listener, if one is set.
 */
package com.example.chatgpt.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.language.Language
import com.example.chatgpt.ui.base.BaseAdapter
import com.example.chatgpt.ui.base.BaseViewHolder

/**
 * The language list: a flag, a name and a check mark on the one chosen. A tap marks only the
 * tapped language and hands it to the listener.
 */
class LanguageAdapter(mList: ArrayList<Language>, context: Context) :
    BaseAdapter<Language>(mList, context) {

    interface OnLanguageClickListener {
        fun onLanguageClick(language: Language)
    }

    private var listener: OnLanguageClickListener? = null

    fun setListener(listener: OnLanguageClickListener) {
        this.listener = listener
    }

    override fun viewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    /**
     * The cast holds because viewHolder only makes LanguageViewHolder instances.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as LanguageViewHolder).loadData(mList[position])
    }

    inner class LanguageViewHolder(binding: LanguageItemBinding) :
        BaseViewHolder<LanguageItemBinding>(binding) {

        @SuppressLint("NotifyDataSetChanged")
        override fun loadData(data: Any) {
            val language = data as Language
            binding.icFlag.setImageResource(language.flag)
            binding.tvNameFlag.text = language.name
            binding.icStatus.setImageResource(
                if (language.status) R.drawable.ic_check_gal else R.drawable.ic_uncheck_gal
            )
            // The click listener is replaced on each bind, so it always refers to the language
            // this row shows now.
            itemView.setOnClickListener {
                for (it in mList) {
                    it.status = false
                }
                language.status = true
                // Every row is redrawn because the previously checked row can be anywhere in the
                // list. Example with three items, tapping the second: the statuses become false,
                // true, false.
                notifyDataSetChanged()
                listener?.onLanguageClick(language)
            }
        }
    }
}
