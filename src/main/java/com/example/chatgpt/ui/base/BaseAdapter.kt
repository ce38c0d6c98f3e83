package com.example.chatgpt.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over mList: subclasses make the holders (viewHolder) and bind rows (onBindView).
 */
abstract class BaseAdapter<T>(mList: List<T>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mList: List<T> = mList
        private set

    /**
     * Replaces the list and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMList(list: List<T>) {
        mList = list
        notifyDataSetChanged()
    }

    abstract fun viewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindView(holder: RecyclerView.ViewHolder?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindView(holder, position)
    }

    override fun getItemCount(): Int = mList.size
}
