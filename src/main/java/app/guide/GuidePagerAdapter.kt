/*
 * Feeds a ViewPager2 with one page per Guide in list order, building each page's fragment through
 * GuideFragmentFactory.
 */
package app.guide

import app.guidepage.GuideFragmentFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.chatgpt.data.dto.guide.Guide

class GuidePagerAdapter(
    fm: FragmentManager,
    private var guides: List<Guide>,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return guides.size
    }

    /**
     * ViewPager2 asks only for positions below getItemCount, so guides[position] stays in range.
     */
    override fun createFragment(position: Int): Fragment {
        val guide = guides[position]
        return GuideFragmentFactory.make(guide)
    }
}
