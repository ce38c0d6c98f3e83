/*
 * Supplies a ViewPager2 with pages taken from a held list of VideoDetailFragment instances, and
 * reports debounced taps on a page's view to one optional callback. The page count follows the
 * list, and setFragments swaps the list and refreshes every page. The callback is read only when a
 * tap happens, so setClickListener works before or after binding.
 */
package app.video.ui2

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.media.setOnDebouncedClickListener
import app.trending.VideoDetailFragment

class FragmentPageAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    listFragment: List<VideoDetailFragment> = emptyList()
) : FragmentStateAdapter(fm, lifecycle) {

    private var fragments: List<VideoDetailFragment> = listFragment
    private var clickListener: ((position:Int)->Unit)? = null

    override fun createFragment(position: Int): Fragment {
        // Positions at or past the list size fall back to the first fragment, e.g. size 3 and
        // position 5 return fragments[0].
        return if (position < fragments.size) {
            fragments[position]
        } else fragments[0]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(newList: ArrayList<VideoDetailFragment>) {
        // Holds the caller's list itself rather than a copy.
        this.fragments = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // The lambda captures the position at bind time, so a tap reports the index the page had
        // when last bound.
        holder.itemView.setOnDebouncedClickListener {
            clickListener?.invoke(position)
        }
    }
    fun setClickListener(listener: (position: Int) -> Unit) {
        clickListener = listener
    }
}
