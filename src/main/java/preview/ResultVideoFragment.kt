/*
 * The fragment owns one ExoPlayer for the life of its view. onViewCreated builds the player,
 * onResume and onPause play and pause it, and onDestroyView releases it. The video path arrives
 * only through the arguments that newInstance sets.
 */
package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.FragmentResultVideoBinding
import com.brinedor.purchase.PurchaseUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The result-video page of the result screen: loops the video, shows the watermark layer to an
 * unpaid user, and a tap opens the video in detail (ResultFragment.listener).
 */
class ResultVideoFragment : Fragment() {
    /**
     * Both fields are null outside the view's lifetime, so the ?. calls below do nothing if they
     * run after onDestroyView.
     */
    private var binding: FragmentResultVideoBinding? = null
    private var player: ExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentResultVideoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            // Without the argument, the empty string becomes the media URI.
            setMediaItem(MediaItem.fromUri(arguments?.getString(ARG_VIDEO_PATH) ?: ""))
            prepare()
        }
        binding.videoView.useController = false
        binding.videoView.player = player
        // 2000 is passed as the debounce interval, so repeated taps inside it are not each
        // forwarded.
        binding.root.setOnDebouncedClickListener(2000) {
            ResultFragment.listener?.onVideoTapped()
        }
    }

    override fun onResume() {
        super.onResume()
        // The actions are registered again on every resume. The first lambda hides the watermark
        // and the second shows it, and both do nothing once binding is null.
        PurchaseUtils.setActionPurchase({ binding?.rlWaterMark?.setGone() }, { binding?.rlWaterMark?.setVisible() })
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached before release so it keeps no released player. A new player is
        // built on the next onViewCreated.
        binding?.videoView?.player = null
        player?.release()
        player = null
        binding = null
    }

    companion object {
        private const val ARG_VIDEO_PATH = "video_path"

        /**
         * Arguments survive the fragment's recreation, which is why the path travels there and not
         * in a field.
         */
        fun newInstance(videoPath: String): Fragment {
            val fragment = ResultVideoFragment()
            fragment.arguments = Bundle().apply { putString(ARG_VIDEO_PATH, videoPath) }
            return fragment
        }
    }
}
