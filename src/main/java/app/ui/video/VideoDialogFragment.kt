/*
 * A bottom sheet that observes the video LiveData of the activity-scoped MainViewModel, asks it to
 * load videos, and shows the results in a horizontal list. Callers create it through newInstance,
 * which stores the Callback in a companion field shared by all instances. Picking an item reports
 * its id to that callback and dismisses the sheet. onDestroy clears the callback, so newInstance
 * must set it again before the next showing.
 */
package app.ui.video

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.observe
import app.media.setGone
import app.media.setVisible
import app.ui.binding.BottomReferTrendingBinding
import app.video.ui.VideoAdapter
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.dto.video.VideoModel
import com.example.chatgpt.ui.component.main.MainViewModel

class VideoDialogFragment : BottomSheetDialogFragment() {

    private var binding: BottomReferTrendingBinding? = null
    private val viewModel: MainViewModel by activityViewModels()

    private val videos: ArrayList<VideoModel> = ArrayList()

    /**
     * A null resource is ignored. Loading shows the spinner, Success passes non-null data to
     * showVideos, and DataError only hides the spinner.
     */
    private fun bindDataVideo(it: Resource<ResponseVideo>?) {
        if (it == null) {
            return
        }

        when (it) {
            is Resource.Loading -> {
                binding!!.loadingLayout.setVisible()
            }

            is Resource.Success -> {
                // When Success carries null data, the spinner is left visible.
                it.data?.let(::showVideos)
            }

            is Resource.DataError -> {
                binding!!.loadingLayout.setGone()
            }
        }
    }

    private fun showVideos(video: ResponseVideo) {
        binding!!.loadingLayout.setGone()
        // Clearing first keeps a repeated Success from appending duplicate items.
        videos.clear()
        videos.addAll(video.data)
        // Once the fragment is detached, context is null, so the adapter is null and the list is
        // given none.
        val adapter = context?.let { VideoAdapter(it, videos) }
        adapter?.setItemClickListener { _, item ->
            callback?.onVideoSelected(item.id)
            dismiss()
        }

        binding!!.trendingList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.trendingList.adapter = adapter
    }

    companion object {
        var callback: Callback? = null

        fun newInstance(callback: Callback): VideoDialogFragment {
            this.callback = callback
            val args = Bundle()
            val fragment = VideoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomReferTrendingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The LiveData outlives this sheet, so a result from an earlier showing may be rendered as
        // soon as observation becomes active.
        observe(viewModel.videoLiveData, ::bindDataVideo)

        viewModel.loadVideo(true)
    }

    interface Callback {
        fun onVideoSelected(videoId: String)
    }

}
