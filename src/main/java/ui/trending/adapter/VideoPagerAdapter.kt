package ui.trending.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import chat.PageVideoFragment
import com.example.chatgpt.data.dto.video.VideoModel

/**
 * One full-screen PageVideoFragment per trending video. A tap on a page's create/style action
 * reaches the listener set with setOnVideoClickListener.
 */
class VideoPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val videos: MutableList<VideoModel>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = videos.size

    override fun createFragment(position: Int): Fragment =
        PageVideoFragment.newInstance(position, videos[position])

    fun setOnVideoClickListener(listener: (VideoModel) -> Unit) {
        PageVideoFragment.videoSelectedCallback = listener
    }

    /** Drops the pages' shared callback so it no longer holds the trending screen. */
    fun release() {
        PageVideoFragment.videoSelectedCallback = null
    }
}
