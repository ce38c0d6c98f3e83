package com.example.chatgpt.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row holding its view binding; loadData binds one item of the adapter's list.
 */
abstract class BaseViewHolder<VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun loadData(data: Any)
}
