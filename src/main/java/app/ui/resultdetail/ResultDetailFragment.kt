/*
 * Plays the video at ResultActivity.videoPath on a loop and offers back, share and delete actions.
 * initView wires the buttons and calls initPlayer, which builds the one ExoPlayer the fragment
 * holds in player. onPause, onResume and onDestroy then pause, restart and release that same
 * player. Sharing waits until ResultActivity.savedVideoPath is non-empty, while deleting removes
 * the file at videoPath and then leaves the screen.
 */
package app.ui.resultdetail

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.media.AnalyticsLogger
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.share.ShareHelper
import app.ui.binding.PlayVideoResultBinding
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.result.ResultActivity
import com.example.chatgpt.ui.component.share.ShareFileActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brinedor.purchase.PurchaseUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.DeleteConfirmDialog

class ResultDetailFragment : BaseFragment<PlayVideoResultBinding>() {
    private var instance: ResultDetailFragment? = null
    var player: ExoPlayer? = null
    override fun getDataBinding(): PlayVideoResultBinding {
        return PlayVideoResultBinding.inflate(layoutInflater)
    }

    /**
     * Releases any previous player, creates a new one and loops the original video in it.
     */
    fun initPlayer() {
        // On the first call player is still null, so the release throws and the error is caught
        // and printed; on later calls it frees the previous player before the field is replaced.
        try {
            player!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player = ExoPlayer.Builder(
            requireContext()
        ).build()
        // The setup runs in lifecycleScope on the main thread, so it is cancelled if the
        // fragment's lifecycle is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            val mediaItem = MediaItem.fromUri(ResultActivity.videoPath)
            player!!.setMediaItem(mediaItem)
            player!!.prepare()
            binding.videoView.player = player
            // FILL stretches the video to the view's bounds without keeping its aspect ratio.
            binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

    override fun initView() {
        super.initView()
        // The first callback hides the watermark and the second shows it; which one runs is
        // decided inside PurchaseUtils.
        PurchaseUtils.setActionPurchase({ binding.rlWaterMark.setGone() }
        ) { binding.rlWaterMark.setVisible() }
        binding.ivBack.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Detail_Result_Back")
            // Playback ends and the player is unbound from the view right away, instead of waiting
            // for onDestroy.
            player!!.stop()
            player!!.release()
            binding.videoView.player = null
            // Guards against the fragment being detached, where requireActivity would throw.
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        }

        binding.llShare.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Detail_Click_Share")
            // Polls every 10 ms with no time limit. Sharing starts only once the saved path is
            // non-empty, and the screen finishes after that, so the polling outlives no scope.
            lifecycleScope.launch(Dispatchers.IO) {
                // Wait until the saved video path is available
                while (ResultActivity.savedVideoPath.isEmpty()) {
                    delay(10L)
                }
                withContext(Dispatchers.Main) {
                    context?.let {
                        ShareFileActivity.start(
                            it,
                            ResultActivity.savedVideoPath,
                            ResultActivity.videoPath,
                            true
                        )
                    }
                    // The host activity is closed after the share screen has been started.
                    activity?.finish()
                }
            }
        }
        // Runs after the click listeners are set; the lifecycle callbacks below call player
        // through !! inside try blocks, so any failure there is caught and printed.
        initPlayer()
        binding.ivDelete.setOnDebouncedClickListener {
            val dialog = DeleteConfirmDialog(
                requireContext(),
                DeleteConfirmCallback(this)
            )
            dialog.setOnDismissListener { }
            dialog.show()
        }
    }

    val sharedInstance: ResultDetailFragment
        get() {
            if (instance == null) instance = ResultDetailFragment()
            return instance!!
        }

    override fun onDestroy() {
        super.onDestroy()
        try {
            player!!.stop()
            player!!.release()
            binding.videoView.player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        try {
            player!!.playWhenReady = false
            player!!.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Each resume restarts playback from the beginning of the first item, not from where
            // onPause stopped it.
            player!!.seekTo(0, 0)
            player!!.playWhenReady = true
            player!!.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the fragment so that the dialog's delete action can reach its context and activity;
     * cancelling does nothing.
     */
    private class DeleteConfirmCallback(private val mFragment: ResultDetailFragment) :
        DeleteConfirmDialog.OnDeleteListener {
        override fun onCancel() {
        }

        override fun onDelete() {
            val context = mFragment.requireContext()
            // Only this one file is passed to ShareHelper.deleteFiles; the back navigation happens
            // in its completion callback.
            val file = File(ResultActivity.videoPath)
            ShareHelper.deleteFiles(context, listOf(file)) {
                // Leave the screen a second after the files were handled
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (mFragment.activity != null) mFragment.requireActivity()
                        .onBackPressed()
                }, 1000L)
            }
        }
    }
}
