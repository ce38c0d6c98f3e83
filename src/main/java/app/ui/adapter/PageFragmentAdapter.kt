/*
 * Gives a ViewPager2 a list of fragment instances that can be swapped later. Page ids come from
 * each fragment's hash code, and containsItem checks the current list, so after updateFragments
 * the base adapter can tell which pages still belong.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.media.handleClick

class PageFragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private var listFragment: List<Fragment> = emptyList()
) : FragmentStateAdapter(fm, lifecycle) {
    private var listener: ((position: Int) -> Unit)? = null
    override fun getItemCount(): Int = listFragment.size

    /**
     * Returns the stored instance rather than building a new one, so each position shows the very
     * fragment placed in the list.
     */
    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    // Ids follow the fragment instances, not the positions, so an updated list's pages replace
    // the fragments they took the place of.
    override fun getItemId(position: Int): Long = listFragment[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        listFragment.any { it.hashCode().toLong() == itemId }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        holder.itemView.handleClick {
            listener?.invoke(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFragments(newList: ArrayList<Fragment>) {
        listFragment = newList
        notifyDataSetChanged()
    }

}
