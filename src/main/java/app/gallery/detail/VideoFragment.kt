/*
 * Plays one video file on loop with ExoPlayer. It has a seek bar that both follows and sets the
 * position, a play icon, and a tap on the video to pause or resume. initView rebuilds the file
 * from its arguments if needed, creates the player and wires the seek bar. The media item and
 * prepare are set in a main-dispatcher coroutine, so they run after initView returns. When
 * playback starts, the state listener sets the bar's range from the duration and starts a handler
 * loop that copies the position into the bar. The lifecycle callbacks pause, restart from zero and
 * release the player. withFile creates one cached page the first time and reuses it after that.
 */
package app.gallery.detail

import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.media.setGone
import app.media.setVisible
import app.ui.binding.FragmentDetailVideoGalleryBinding
import com.example.chatgpt.data.dto.file.MyFile
import com.example.chatgpt.ui.base.BaseFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoFragment : BaseFragment<FragmentDetailVideoGalleryBinding>() {
    override fun getDataBinding(): FragmentDetailVideoGalleryBinding {
        return FragmentDetailVideoGalleryBinding.inflate(layoutInflater)
    }

    private var file: MyFile? = null

    override fun initView() {
        super.initView()
        // A page the pager restores after recreation has only its arguments.
        file = file ?: MyFile(data = arguments?.getString("path"))
        initializePlayer()
        binding.sbPlay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. The updater loop also sets progress, and without
                // this check every tick would seek.
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private var player: ExoPlayer? = null
    private var handler: Handler? = null

    private fun initializePlayer() {
        try {
            // On the first call player is null, so this throws and is only logged. On later calls
            // it stops and releases the previous player.
            player!!.stop()
            player!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player = ExoPlayer.Builder(requireContext()).build()
        // Only the player's construction is synchronous. The click listener below can run before
        // the coroutine has attached the media item.
        lifecycleScope.launch(Dispatchers.Main) {
            player!!.addListener(
                PlayerStateListener()
            )
            val mediaItem = MediaItem.fromUri(file?.data!!)
            player!!.setMediaItem(mediaItem)
            player?.repeatMode = Player.REPEAT_MODE_ALL // Lặp lại video
            player?.playWhenReady = true // Tự động phát khi sẵn sàng
            binding.videoView.player = player
            player!!.prepare()
        }
        binding.videoView.setOnClickListener {
            // A tap that pauses shows the icon, and a tap that resumes hides it.
            if (player!!.isPlaying) {
                player?.pause()
                binding.ivPlay.setVisible()
            } else {
                player?.play()
                binding.ivPlay.setGone()
            }
        }
    }

    inner class PlayerStateListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (!isPlaying) {
                // Not playing while playWhenReady is still true means playback is waiting, for
                // example while buffering, so the icon stays hidden. With playWhenReady false,
                // after a tap or onPause, the icon is shown.
                if (player!!.playWhenReady) {
                    binding.ivPlay.visibility = View.GONE
                } else {
                    binding.ivPlay.visibility = View.VISIBLE
                }
            } else {
                // The bar works in milliseconds, so its max is the duration and the updater writes
                // the position on the same scale.
                binding.sbPlay.max = player?.duration?.toInt()!!
                startProgressUpdates()
                binding.ivPlay.visibility = View.GONE
            }
        }
    }


    private val progressUpdater = object : Runnable {
        override fun run() {
            // This runs every 30 ms for as long as the fragment lives, including while paused,
            // because nothing removes it before onDestroy.
            binding.sbPlay.progress = player?.currentPosition?.toInt()!!
            handler?.postDelayed(this, 30)
        }
    }

    private fun startProgressUpdates() {
        // onIsPlayingChanged(true) fires on every resume or replay. The handler is never reset to
        // null, so only one loop is ever started.
        if (handler != null) return
        handler = Handler()
        handler?.postDelayed(progressUpdater, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The pending updater is removed first, so it stops reading the player before the
            // player is released.
            handler?.removeCallbacksAndMessages(null)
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
            // Setting playWhenReady to false makes the listener show the play icon.
            player!!.playWhenReady = false
            player!!.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Quay lại từ đầu video
            player!!.seekTo(0, 0)
            player!!.playWhenReady = true
            player!!.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The same one-object cache as the image page. Every call replaces the file and the "path"
     * argument of the cached page.
     */
    private var cachedInstance: VideoFragment? = null

    fun withFile(file: MyFile): VideoFragment {
        if (cachedInstance == null) {
            cachedInstance = VideoFragment()
        }
        cachedInstance!!.setFile(file)
        return cachedInstance!!
    }

    private fun setFile(myFile: MyFile?) {
        this.file = myFile
        arguments = bundleOf("path" to myFile?.data)
    }

}
