/*
 * Shows a list of music tracks fetched through RecordViewModel, lets the user preview one on loop,
 * and returns the chosen track's id to the calling screen. The list is fetched when the screen is
 * built and again whenever the network receiver reports a connection. Each result reaches
 * bindDataMusic, which shows the loading view or fills the adapter, preselecting the row whose id
 * came in the "musicID" extra. Preview taps update the highlighted row on the main thread and
 * queue playMusic on a single-thread executor. onStop and onDestroy queue the player's release
 * behind any pending preview.
 */
package com.example.chatgpt.ui.component.choose_music

import app.music.MusicAdapter
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.music.MusicModel
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.ui.component.recordvideo.RecordViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.example.chatgpt.ui.base.BaseActivity
import app.ui.binding.ActivityChooseMusicBinding
import java.io.File
import java.util.concurrent.Executors
import app.media.NetworkChecker
import app.media.observe
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible

@AndroidEntryPoint(BaseActivity::class)
class ChooseMusicActivity : Hilt_ChooseMusicActivity() {

    private lateinit var binding: ActivityChooseMusicBinding
    private var musicAdapter: MusicAdapter? = null
    /**
     * Null means the user has picked nothing, and the add button then returns RESULT_CANCELED.
     */
    private var selectedMusic: MusicModel? = null
    /**
     * Created and released inside tasks on playerThread, and also read by the tap handler to
     * decide whether to stop.
     */
    private var mediaPlayer: MediaPlayer? = null
    // Every preview is set up and released on this one thread, in tap order, so no two touch the
    // player at once
    private val playerThread = Executors.newSingleThreadExecutor()
    private val viewModel by viewModels<RecordViewModel>()
    /**
     * -1 means no row is playing, and the adapter uses it to clear the playing highlight.
     */
    private var playingPosition: Int = -1
    /**
     * Id of the previously chosen track, copied from the "musicID" extra and matched against
     * fetched ids to preselect a row.
     */
    private var musicId: String = ""

    override fun initViewBinding() {
        binding = ActivityChooseMusicBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        observe(viewModel.musicLiveData, ::bindDataMusic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Refetches on reconnect, so a list that failed while offline still loads later.
        registerNetworkReceiver {
            if (NetworkChecker.isConnected(this)) {
                viewModel.fetchMusic()
            }
        }
        // Read before initAdsAndList starts the first fetch, so the preselection sees the incoming
        // id.
        intent.getStringExtra("musicID")?.let { musicId = it }
        initAdsAndList()
        setupClickListeners()
    }

    override fun onDestroy() {
        native?.destroyAds()
        super.onDestroy()
        playerThread.execute { mediaPlayer?.release(); mediaPlayer = null }
        // shutdown still runs tasks already queued, so the release above executes after any
        // preparing track, and no new previews are accepted.
        playerThread.shutdown()
        musicAdapter!!.setPlayingPosition(-1)
    }

    override fun onStop() {
        super.onStop()
        // Queued behind a track still preparing, so that one is released too
        playerThread.execute { mediaPlayer?.release(); mediaPlayer = null }
        musicAdapter!!.setPlayingPosition(-1)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnDebouncedClickListener { finish() }
        binding.tvAdd.setOnDebouncedClickListener {
            if (selectedMusic == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                // The launching intent is reused as the result, with its "musicID" overwritten by
                // the new choice.
                intent.putExtra("musicID", selectedMusic?.id)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun bindMusicList(data: ResponseMusic) {
        with(binding) {
            lottieLoading.setGone()
        }
        // The cast requires the response to hold an ArrayList.
        val listMusic = data.data as ArrayList<MusicModel>

        // With musicId "7" and fetched ids [3, 7, 9], index 1 is checked and selectedMusic is set,
        // so pressing add without tapping returns "7".
        listMusic.forEach { item ->
            if (item.id == musicId) {
                selectedMusic = item
                val index = listMusic.indexOf(item)
                musicAdapter?.setCheckedPosition(index)
            }
        }

        // Checked position is set before the items are replaced, so the new rows are drawn already
        // checked.
        musicAdapter!!.replaceItems(listMusic)
    }

    private fun bindDataMusic(result: Resource<ResponseMusic>?) {
        // A null result is ignored.
        result?.let { resource ->
            when (resource) {
                is Resource.Loading -> {
                    binding.lottieLoading.setVisible()
                }

                is Resource.Success -> {
                    resource.data?.let {
                        bindMusicList(it)
                    }
                }

                is Resource.DataError -> {
                    resource.errorCode?.toInt()
                }
            }
        }
    }

    /**
     * Runs on playerThread, since prepare() blocks until the source is ready, which can take a
     * while for a streamed URL.
     */
    private fun playMusic(soundModel: MusicModel) {
        var path = ""
        try {

            // The previous player is released, whether it plays or was stopped.
            if (mediaPlayer != null) {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            mediaPlayer = MediaPlayer()

            // A previously downloaded copy is played instead of streaming the URL
            val file = File(filesDir, "r_" + soundModel.id + ".mp3")
            path = soundModel.url
            if (file.length() > 0) {
                path = file.path
            } else {
                // The stream type is set only for the streamed path.
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
        } catch (e: Exception) {
        }

        try {
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.prepare()
            // Looping keeps the preview going until it is stopped or the player is released.
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    private fun initAdsAndList() {

        loadNative("ID_Native_Sounds", binding.frAds)
        binding.rcvMusic.layoutManager = LinearLayoutManager(this)
        musicAdapter = MusicAdapter(this).apply {
            setOnSoundSelected { position, soundModel -> selectedMusic = soundModel }
        }.apply {
            setOnSoundPlayed { position, musicModel ->
                // Tapping the item that is already playing stops it
                if (playingPosition == position && mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        playingPosition = -1
                        musicAdapter!!.setPlayingPosition(playingPosition)
                        return@setOnSoundPlayed
                    }
                }

                // The highlight moves at once, before the queued playback actually starts.
                playingPosition = position
                musicAdapter!!.setPlayingPosition(playingPosition)
                playerThread.execute {
                    playMusic(musicModel)
                }
            }
        }
        binding.rcvMusic.adapter = musicAdapter
        viewModel.fetchMusic()
    }

    companion object {
        fun start(context: AppCompatActivity, musicId: String?) {
            context.startActivityForResult(
                Intent(
                    context, ChooseMusicActivity::class.java
                ).apply {
                    putExtra("musicID", musicId)
                }, 1
            )
        }
    }
}
