/*
 * A full-screen dialog that lets the user pick one track for a video style and hands its id back.
 * onCreate builds the list, then fetches the music from the server on the IO dispatcher inside
 * lifecycleScope, hides the loading animation and fills the adapter. Tapping a row only records it
 * in selected. Add with nothing selected does nothing.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.music.MusicAdapter
import app.ui.binding.ActivityChooseMusicBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.music.MusicModel
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.data.remote.ServiceGenerator
import com.example.chatgpt.data.remote.service.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Offers a style (its name is the title) with the server's music list. Add hands the checked
 * music's id to the listener and closes; back closes without telling it.
 */
class MusicDialog(
    context: Context,
    private val videoType: VideoType,
    private val listener: MusicDialogListener
) : ComponentDialog(context, R.style.DialogTheme) {

    interface MusicDialogListener {
        fun onMusicSelected(musicID: String)
    }

    private lateinit var binding: ActivityChooseMusicBinding
    /**
     * The last row tapped; it stays null until the user taps one.
     */
    private var selected: MusicModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.tvTitle.text = videoType.name
        // The ad slot stays hidden in this dialog.
        binding.frAds.setGone()
        val adapter = MusicAdapter(context)
        adapter.setOnSoundSelected { _, music -> selected = music }
        binding.rcvMusic.layoutManager = LinearLayoutManager(context)
        binding.rcvMusic.adapter = adapter
        binding.ivBack.setOnDebouncedClickListener { dismiss() }
        binding.tvAdd.setOnDebouncedClickListener {
            val music = selected ?: return@setOnDebouncedClickListener
            listener.onMusicSelected(music.id)
            dismiss()
        }
        // lifecycleScope cancels the request if the dialog's lifecycle is destroyed first.
        lifecycleScope.launch {
            // A failed request leaves the list empty; the dialog can still be closed.
            val list = withContext(Dispatchers.IO) {
                try {
                    // A response with no body, or a body without data, gives null and is treated
                    // like a failure.
                    ServiceGenerator().createServiceSource(MusicService::class.java).fetchMusic().body()?.data
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()
            binding.lottieLoading.setGone()
            // Copied into an ArrayList, the type replaceItems takes.
            adapter.replaceItems(ArrayList(list))
        }
    }
}
