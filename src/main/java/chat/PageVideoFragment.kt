/*
 * Shows one page of a video pager: it reads a position and a video model from its arguments, fills
 * in the text, style thumbnail, premium badge and call-to-action layouts, then builds an ExoPlayer
 * for the clip. The player lives from initView to onDestroyView, which stops, releases and nulls
 * it. In between, onResume and onPause play or pause it depending on whether
 * TrendingFragment.currentIndex equals this page's position. Clicks on the style and create
 * layouts hand the video to the shared companion callback. When no model is in the arguments,
 * initView builds no player, and every later player call is skipped through its null-safe access.
 */
package chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.media.AnalyticsLogger
import app.media.CountFormatter
import app.media.setGone
import app.media.setInvisible
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.PlayVideoBinding
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.cache.ExoDataSourceManager
import com.example.chatgpt.data.dto.video.VideoModel
import com.example.chatgpt.ui.base.BaseFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.trending.TrendingFragment
import java.io.File
import kotlin.random.Random

class PageVideoFragment : BaseFragment<PlayVideoBinding>() {
    /**
     * Null before initView builds it, when the arguments hold no model, and after onDestroyView.
     */
    private var player: SimpleExoPlayer? = null

    private var playerListener: Player.Listener? = null
    private var video: VideoModel? = null

    /**
     * Compared with TrendingFragment.currentIndex in onResume to decide whether this page is the
     * visible one.
     */
    private var position = 0

    companion object {
        /**
         * Lives in the companion, so it is shared by every page instance; whatever was assigned
         * last receives all clicks.
         */
        var videoSelectedCallback: ((mVideo: VideoModel) -> Unit)? = null

        /**
         * The keys "pos" and "model" must match the ones initView reads back.
         */
        fun newInstance(pos: Int, trendingModel: VideoModel): PageVideoFragment {
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            bundle.putParcelable("model", trendingModel)
            val fragment = PageVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDataBinding(): PlayVideoBinding {
        return PlayVideoBinding.inflate(layoutInflater)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun initView() {
        super.initView()
        // Without arguments the page takes position 0.
        position = arguments?.getInt("pos") ?: 0
        video = arguments?.getParcelable("model")
        if (video != null) {
            binding.nameText.text = video?.name
            binding.descriptionText.text = video?.description

            if (video?.like != null) {
                // A null like count gets a random value from 100000 up to 4999999, drawn again
                // each time the view is built.
                binding.favoriteText.text = video?.like?.let { CountFormatter.formatCount(it.toLong()) }
            } else binding.favoriteText.text = CountFormatter.formatCount(Random.nextLong(100000L, 5000000L))

            context?.let {
                Glide.with(it).load(video!!.videoType.url)
                    .placeholder(R.drawable.ic_logo_splash)
                    .error(R.drawable.ic_logo_splash)
                    .into(binding.styleImage)
            }
            binding.styleText.text = video!!.videoType.name

            if (video!!.videoType.premium) {
                binding.premiumImage.setVisible()
            } else binding.premiumImage.setGone()
            val config = FirebaseRemoteConfig.getInstance().getString("config_text_create")
            // A remote value of 1 shows the create-yours layout and any other number shows
            // try-now. The swap uses invisible rather than gone, so the space stays reserved.
            if (config.toInt() == 1) {
                binding.tryNowLayout.setInvisible()
                binding.createYoursLayout.setVisible()
            } else {
                binding.tryNowLayout.setVisible()
                binding.createYoursLayout.setInvisible()
            }

            player = SimpleExoPlayer.Builder(requireContext()).build()
            playerListener = object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            binding.loadingGif.setVisible()
                        }
                        Player.STATE_ENDED -> {
                            binding.loadingGif.setGone()
                            // Returns the clip to its start once playback ends.
                            player!!.seekTo(0)
                        }
                        Player.STATE_READY -> {
                            binding.loadingGif.setGone()
                        }
                    }
                }
            }
            // The listener is kept in a field so onDestroyView can remove the same instance.
            player?.addListener(playerListener!!)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.player = player
            // Loads the clip with playWhenReady false, so the page does not start on its own and
            // onResume decides.
            playVideo()
        }
    }

    override fun addEvent() {
        super.addEvent()
        binding.favoriteTabLayout.setOnDebouncedClickListener(onClick = LikeClickAction)
        binding.styleLayout.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Trending_Click_Filter")
            video?.let { it1 -> videoSelectedCallback?.invoke(it1) }
        }
        binding.createYoursLayout.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Trending_Click_Create")
            video?.let { it1 -> videoSelectedCallback?.invoke(it1) }
        }
        binding.tryNowLayout.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Trending_Click_Create")
            video?.let { it1 -> videoSelectedCallback?.invoke(it1) }
        }
        binding.root.setOnClickListener {
            // A tap anywhere on the page toggles between playing and paused.
            togglePlayback(it)
        }
    }

    private fun togglePlayback(view: View) {
        if (player?.isPlaying == true) {
            player?.playWhenReady = false
            player?.pause()
            // The play icon is shown only while paused.
            binding.playImage.setVisible()
        } else {
            player?.playWhenReady = true
            player?.play()
            binding.playImage.setGone()

        }
    }

    fun playVideo(playWhenReady: Boolean = false) {
        // Prefers a file named r_<id>.mp4 in filesDir, checked on the IO dispatcher. Otherwise it
        // asks ExoDataSourceManager for a streaming source. The player calls themselves switch
        // back to the main dispatcher.
        player?.playWhenReady = playWhenReady
        //try local
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(context?.filesDir, "r_${video?.id}.mp4")
            if (file.exists()) {
                val mediaItem = MediaItem.fromUri(file.absolutePath)
                withContext(Dispatchers.Main) {
                    // The view, and with it the player, may be gone by the time the check ends.
                    player?.setMediaItem(mediaItem)
                    player?.prepare()
                }
            } else {
                val videoSource =
                    ExoDataSourceManager.getInstance().toMediaSource(video!!)
                withContext(Dispatchers.Main) {

                    // Passing true resets the playback position to the start of the new source.
                    player?.setMediaSource(videoSource, true)
                    player?.prepare()
                }
            }
        }
    }

    /**
     * Clicking the favorite tab only logs an analytics event.
     */
    private object LikeClickAction : () -> Unit {
        override fun invoke() {
            AnalyticsLogger.logEvent("Trending_Click_Like")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Any exception during teardown is swallowed, and the player is still nulled when no
            // exception is thrown.
            if (player != null) player?.removeListener(playerListener!!)
            player?.stop()
            player?.release()
            // Nulling lets later onResume, onPause or coroutine callbacks skip the player through
            // their safe calls.
            player = null
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playImage.setGone()
        binding.loadingGif.setGone()
        binding.thumbImage.setGone()
        // Example: currentIndex 3, position 3 and currentPosition 2500 ms take the seek branch,
        // and with playWhenReady true the clip restarts from 0. At 400 ms the clip simply plays
        // on. Any page whose position differs is paused.
        if (TrendingFragment.currentIndex == position) {
            player?.playWhenReady = true
            if ((player?.currentPosition ?: 0L) > 1000L) {
                player?.seekTo(0)
            } else {
                player?.play()
            }
        } else {
            player?.playWhenReady = false
            player?.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        // Shows the loading animation while paused; onResume hides it again.
        binding.loadingGif.setVisible()
        stopLoading()
        player?.playWhenReady = false
        player?.pause()
    }

    fun stopLoading() {
    }
}
