/*
 * Shows a list of video styles fetched through RecordViewModel, preselects the style whose value
 * matches the "pos" extra, and returns a tapped style to the launching activity. onCreate reads
 * the extras, builds the adapter, subscribes to styleLiveData and then calls fetchStyle. A Success
 * resource passes through bindDataStyle to bindData, which hides the loader, marks the matching
 * row and fills the adapter.
 */
package com.example.chatgpt.ui.component.choose_style

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.recordvideo.RecordViewModel
import adapter.StyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityChooseStyleBinding
import app.media.AnalyticsLogger.logEvent
import app.media.observeNonNull
import app.media.setGone
import app.media.setOnDebouncedClickListener

@AndroidEntryPoint(BaseActivity::class)
class ChooseStyleActivity : Hilt_ChooseStyleActivity() {

    private val viewModel: RecordViewModel by viewModels()

    private lateinit var binding: ActivityChooseStyleBinding

    private var adapter: StyleAdapter? = null

    private var selectedVideoType: VideoType? = null

    private var isPurchase: Boolean = false

    /**
     * Style value to preselect, not a list index; taken from the "pos" extra and 0 when that extra
     * is absent.
     */
    private var pos = 0

    override fun initViewBinding() {
        binding = ActivityChooseStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun bindData(response: ResponseStyle) {
        binding.lottieLoading.setGone()
        for (i in 0 until response.data.size) {
            // Matches by value, not index: with pos 3 and values [0, 3, 5], row 1 is selected. The
            // loop never breaks, so a repeated value leaves the last match selected.
            if (response.data[i].value == pos) adapter!!.setSelectedPosition(i)
        }
        adapter!!.setData(response.data as ArrayList<VideoType>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is set only in initViewBinding, so that method must have run
        // before this line.
        loadBanner("ID_Banner_Filter", binding.frAds)
        loadNative("ID_Native_Filter", binding.frNativeAd)
        isPurchase = intent?.getBooleanExtra("isPurchase", false) ?: false
        pos = intent?.getIntExtra("pos", 0) ?: 0
        observeNonNull(viewModel.styleLiveData, ::bindDataStyle)
        adapter = StyleAdapter(this, isPurchase)
        binding.rcvStyle.adapter = adapter
        adapter!!.setOnItemClickListener { _, videoType ->
            if (videoType.premium) {
                logEvent("Filter_Click_Premium_Theme")
            } else {
                logEvent("Filter_Click_Normal_Theme")
            }
            // Only the last tapped style is kept, and Done returns it.
            selectedVideoType = videoType
        }
        // The observer and adapter are set up before the fetch, so a Success result reaches
        // bindData with a non-null adapter.
        viewModel.fetchStyle()

        binding.ivBack.setOnDebouncedClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.tvAdd.setOnDebouncedClickListener {
            logEvent("Filter_Click_Done")
            // The result starts as cancelled and becomes RESULT_OK only when a style was tapped;
            // that style is sent back in the launching intent under "data".
            setResult(RESULT_CANCELED)
            selectedVideoType?.let {
                intent.putExtra("data", it)
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    override fun observeViewModel() {
    }

    private fun bindDataStyle(listStyle: Resource<ResponseStyle>?) {
        listStyle?.let {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    it.data?.let { it1 -> bindData(it1) }
                }
                is Resource.DataError -> {
                }
            }
        }
    }

    companion object {
        fun start(context: Activity, isPurchase: Boolean, pos: Int) {
            val intent = Intent(context, ChooseStyleActivity::class.java)
                .putExtra("isPurchase", isPurchase)
                .putExtra("pos", pos)
            // Request code the caller matches in onActivityResult
            context.startActivityForResult(intent, 122330)
        }
    }
}
