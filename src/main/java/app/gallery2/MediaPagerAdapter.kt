/*
 * Pages through MyFile entries in a ViewPager2, making a VideoFragment for video/mp4 entries and
 * an ImageFragment for all others. Item ids come from each entry's hashCode, and containsItem
 * checks those same ids, so FragmentStateAdapter can tell which kept fragments still match the
 * list.
 */
package app.gallery2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.gallery.detail.ImageFragment
import app.gallery.detail.VideoFragment
import app.media.setOnDebouncedClickListener
import com.example.chatgpt.data.dto.file.MyFile

class MediaPagerAdapter(
    fm: FragmentManager, lifecycle: Lifecycle,
    var files: MutableList<MyFile>?
) : FragmentStateAdapter(fm, lifecycle) {

    var onPageClick: ((position: Int) -> Unit)? = null

    /**
     * Linear scan: true if any current entry's hashCode equals the id; false when files is null or
     * empty.
     */
    override fun containsItem(itemId: Long): Boolean {
        val firstOrNull = files?.firstOrNull {
            it.hashCode().toLong() == itemId
        }
        return firstOrNull != null
    }

    override fun getItemId(position: Int): Long {
        val myFile = files?.get(position)
        return myFile.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Set again on each bind so the callback carries this bind's position; taps go through the
        // debounced listener.
        holder.itemView.setOnDebouncedClickListener {
            onPageClick?.invoke(position)
        }
    }

    override fun createFragment(position: Int): Fragment {
        if (files?.get(position)?.mimeType == "video/mp4") {
            return VideoFragment().withFile(files?.let { it[position] } ?: MyFile())
        } else {
            return ImageFragment().withFile(files?.let { it[position] } ?: MyFile())
        }
    }

    override fun getItemCount(): Int {
        return files?.size ?: 0
    }
}
