/*
 * Shows trending videos from the activity-shared MainViewModel, either as a swipeable pager of
 * detail pages with tilted neighbours when fromHome is set or as a plain list otherwise. Video and
 * style results arrive through LiveData observers; video results refill both adapters, and the
 * loading flag tracks whether a request is in flight. Tapping a video shows an interstitial, opens
 * a TrendingFragment child and sets awaitingStyle, so the next successful style result opens a
 * music picker for a random new style. Choices from the child and the picker are passed to
 * listener. addEvent dereferences both adapters with !!, so it relies on initView having created
 * them first.
 */
package app.trending

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.media.AnalyticsLogger
import app.media.NetworkChecker
import app.media.PremiumDialogs
import app.media.observeNonNull
import app.media.replaceChildFragment
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.dialogs.MusicDialog
import app.ui.binding.FragmentTrendingBinding
import app.video.ui2.FragmentPageAdapter
import app.video.ui2.VideoAdapter
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.cache.ExoDataSourceManager
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.dto.video.VideoModel
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.main.MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.brinedor.purchase.PurchaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.trending.TrendingFragment
import kotlin.math.abs

class TrendingVideoFragment : BaseFragment<FragmentTrendingBinding>() {
    /**
     * Callback to the host: onVideoAction receives an action type plus an id, and onBeforeOpen
     * runs just before a trending video is opened.
     */
    interface TrendingListener {
        fun onVideoAction(action: Int, musicId: String)
        fun onBeforeOpen()
    }

    private var videoAdapter: VideoAdapter? = null
    private var videoPagerAdapter: FragmentPageAdapter? = null
    /**
     * Holds the fragment that newInstance creates and hands out on later calls to that same
     * object.
     */
    private var instance: TrendingVideoFragment? = null
    var fromHome = false
    /**
     * Set when a video is opened; it makes the next successful style result show the music picker
     * once.
     */
    private var awaitingStyle = false
    /**
     * True between a Loading result and the matching Success or DataError, so the network callback
     * does not start a second load while one is running.
     */
    private var loading = false
    var listener: TrendingListener? = null
    private val viewModel: MainViewModel by activityViewModels()
    private val rotationAngle = 6f
    /**
     * Shared with the pager click handler, which maps pager positions back to models by index.
     */
    private var videos: ArrayList<VideoModel> = arrayListOf<VideoModel>()
    /**
     * Built in the same order as videos, one per non-null model, so a pager position matches the
     * same index in videos when none are null.
     */
    private val videoItems = arrayListOf<VideoDetailFragment>()

    override fun addEvent() {
        super.addEvent()
        binding.ivPremium.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Trending_Home_Click_Premium")
            context?.let { PremiumDialogs.openSubAllActivity(it) }
        }
        videoAdapter!!.setItemClickListener { _, video ->
            openVideo(video)
        }
        // A position outside videos makes the index throw, and the handler then falls back to the
        // middle item, e.g. size 7 gives index 3.
        videoPagerAdapter!!.setClickListener { pos ->
            val video = try {
                videos[pos]
            } catch (e: Exception) {
                videos[videos.size / 2]
            }
            video?.let {
                openVideo(it)
            }
        }
        binding.llCreateYours.setOnDebouncedClickListener(
            2000
        ) {
            AnalyticsLogger.logEvent("Home_Click_Create")
            showInter("ID_Inter_Home_Trending") {
                listener?.onVideoAction(1, "67f4072a-85a5-4bf7-b3e8-25669d04ba4e")
            }
        }
        binding.btRetry.setOnDebouncedClickListener {
            // The list is reloaded only if a connection exists; otherwise the offline panel stays
            // and a toast is shown.
            if (context?.let { it1 -> NetworkChecker.isConnected(it1) } == true) {
                binding.llNoInternet.setGone()
                viewModel.loadVideo()
            } else {
                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * Does nothing while a TrendingFragment is already registered with the activity's fragment
     * manager under its class name, so repeated taps cannot stack copies.
     */
    private fun openVideo(video: VideoModel) {
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(TrendingFragment::class.java.name)
        if (fragment != null) {
            return
        }
        AnalyticsLogger.logEvent("Home_Click_Trending")
        showInter("ID_Inter_Home_Click_Video") {
            listener?.onBeforeOpen()
            activity?.let {
                // Set only after the interstitial callback runs, so the style result that follows
                // this open is the one that triggers the picker.
                awaitingStyle = true
                replaceChildFragment(
                    it,
                    R.id.frameLayout,
                    TrendingFragment().newInstance(
                        video.id,
                        object : TrendingFragment.OnVideoActionListener {
                            override fun onVideoAction(type: Int, id: String) {
                                listener?.onVideoAction(type, id)
                            }
                        }),
                    true,
                    true
                )
            }
        }
    }

    override fun addObservers() {
        super.addObservers()
        observeNonNull(viewModel.videoLiveData, ::bindDataVideo)
        observeNonNull(viewModel.styleLiveData, ::bindDataStyle)
    }

    override fun initView() {
        super.initView()
        // When connectivity returns and no load is in flight, both videos and styles are requested
        // again and the offline panel is hidden.
        registerNetworkReceiver(callback = {
            if (context?.let { NetworkChecker.isConnected(it) } == true) {
                if (!loading) {
                    binding.llNoInternet.setGone()
                    viewModel.loadVideo()
                    viewModel.fetchStyle()
                }
            }
        } )
        loadInter("ID_Inter_Home_Click_Video")
        loadInter("ID_Inter_Home_Trending")
        loadBanner("ID_Collap_Bottom_Bar", binding.bannerContainer)
        Log.d("TrendingFragment", "initView: ${activity}")
        // The loading panel is shown straight away; bindDataVideo hides it on success or error.
        viewModel.loadVideo(true)
        binding.rlLoading.setVisible()
        videoAdapter = VideoAdapter(requireContext())
        binding.rcvTrending.adapter = videoAdapter
        videoPagerAdapter = FragmentPageAdapter(childFragmentManager, lifecycle)
        binding.viewPagerTrending.apply {
            this.adapter = videoPagerAdapter
            clipChildren = false
            clipToPadding = false
            // Keeping three pages on each side alive, with clipping off and side padding, lets the
            // tilted neighbours stay visible around the centred page.
            offscreenPageLimit = 3
            setPadding(55, 0, 55, 0)
            // Tilts the neighbouring pages around their bottom edge
            setPageTransformer { page, position ->
                when {
                    position < -1 -> {
                        page.rotation = rotationAngle * -1f
                        page.pivotX = page.width.toFloat()
                        page.pivotY = page.height.toFloat()
                    }

                    // Between -1 and 1 the tilt and pivot change linearly, and the ends match the
                    // outer branches, so a page turns smoothly as it moves out.
                    position <= 1 -> { // -1 |--*--| 1
                        when {
                            position < 0 -> { // -1 |-*------| 1
                                // For position -0.5 the pivot sits at 0.75 of the width and the
                                // rotation is -3 degrees; at -1 it reaches the right edge and -6
                                // degrees.
                                page.pivotX = page.width * (0.5f + abs(position) * (1 - 0.5f))
                                page.pivotY = page.height.toFloat()
                                page.rotation = rotationAngle * position
                            }

                            else -> {  // -1 |----*--| 1
                                // For position 0.5 the pivot is at 0.25 of the width and the
                                // rotation is 3 degrees; at 0 the page is upright around its
                                // centre, and at 1 it pivots on the left edge at 6 degrees.
                                page.pivotX = page.width * (1 - position) * 0.5f
                                page.pivotY = page.height.toFloat()
                                page.rotation = rotationAngle * position
                            }
                        }
                    }

                    else -> {
                        page.rotation = rotationAngle
                        page.pivotX = page.width * 0f
                        page.pivotY = page.height.toFloat()
                    }
                }
            }
        }
        // The pager and the list are filled by the same data, but only one of them is shown.
        if (fromHome) {
            binding.viewPagerTrending.setVisible()
            binding.rcvTrending.setGone()
        } else {
            binding.viewPagerTrending.setGone()
            binding.rcvTrending.setVisible()
        }
    }

    private fun bindDataStyle(resource: Resource<ResponseStyle>?) {
        // A null resource (cleared in onDestroy) is dropped; Loading and DataError carry no data.
        resource ?: return
        when(resource) {
            is Resource.Loading -> {
                loading = true
            }
            is Resource.Success -> {
                // Success passes the payload to bindStyleData, which clears loading; a Success
                // with null data leaves loading unchanged.
                resource.data?.let { bindStyleData(it) }
            }
            is Resource.DataError<ResponseStyle> -> {
                loading = false
                resource.errorCode?.let {
                    Log.d("TrendingFragment", "bindDataMusic: Error $it")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared LiveData stops a later fragment that observes the same activity view
        // model from receiving the last result again.
        viewModel.videoLiveData.value = null
        viewModel.styleLiveData.value = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomBar()
        // The remote config value is parsed as an integer; only 1 selects the create-yours label,
        // and any other number selects try-now.
        binding.tvCreateYour.text = if (Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("config_text_create")) == 1) {
            getString(R.string.create_yours)
        } else {
            getString(R.string.try_now)
        }

        binding.tvOffline.text = getString(R.string.you_re_offline)
        binding.tvContentOffline.text = getString(R.string.connect_to_the_internet_to_watch_videos_and_create_images)
        binding.tvRetry.text = getString(R.string.retry)
        // Both adapters are refreshed on every resume, along with the retranslated offline texts.
        videoAdapter?.notifyDataSetChanged()
        videoPagerAdapter?.notifyDataSetChanged()
        // The first lambda hides the premium button and the second shows it; PurchaseUtils decides
        // which one runs.
        PurchaseUtils.setActionPurchase({
            binding.ivPremium.setGone()
        }) {
            binding.ivPremium.setVisible()
        }
    }

    private fun bindStyleData(data: ResponseStyle) {
        loading = false
        if (awaitingStyle) {
            awaitingStyle = false
            Log.d("TrendingFragment", "bindDataStyleUI: ${Gson().toJson(data.data)}")
            // If filtering fails the list is empty, random() then throws, and the catch below ends
            // the flow with no dialog.
            val styles = try {
                data.data.filter {
                    it.isNew
                }
            } catch (e: Exception) {
                emptyList<VideoType>()
            }
            try {
                val videoType = styles.random()
                showMusicPicker(videoType)
            } catch (e: Exception) {

            }
        }
    }

    private fun bindDataVideo(resource: Resource<ResponseVideo>?) {
        if (resource == null) {
            return
        }
        when(resource) {
            is Resource.Loading -> {
                loading = true
                // The loading panel appears only for video requests; style loading just sets the
                // flag.
                binding.rlLoading.setVisible()
            }
            is Resource.Success -> {
                resource.data?.let { bindVideoData(it) }
            }
            is Resource.DataError<ResponseVideo> -> {
                loading = false
                // Any video error shows the offline panel, whose retry button reloads only the
                // videos.
                binding.llNoInternet.setVisible()
                binding.rlLoading.setGone()
                resource.errorCode?.let {
                    Log.d("TrendingFragment", "bindDataVideo: Error $it")
                }
            }
        }
    }

    private fun bindVideoData(data: ResponseVideo) {
        loading = false
        binding.llNoInternet.setGone()
        binding.rlLoading.setGone()
        try {
            if (context != null) {
                // Preloading runs on the IO dispatcher inside lifecycleScope, so it is tied to the
                // fragment's lifecycle and does not hold up binding.
                lifecycleScope.launch(Dispatchers.IO) {
                    ExoDataSourceManager.getInstance().preload(data.data)
                }
           }
        } catch (e: Exception) {

        }
        // The list is cleared and refilled in place, so both the list adapter and the pager work
        // from the same collection.
        videos.clear()
        videos.addAll(data.data)
        videoAdapter!!.updateVideos(videos)
        videoItems.clear()
        for (i in videos) {
            i?.let {
                val item = VideoDetailFragment().withVideoModel(it)
                item?.let {
                    videoItems.add(it)
                }
            }
        }
        // Pager pages are rebuilt from scratch on every successful load.
        videoPagerAdapter!!.setFragments(videoItems)
    }

    override fun getDataBinding(): FragmentTrendingBinding {
        return FragmentTrendingBinding.inflate(layoutInflater)
    }

    /**
     * Called on an existing fragment object: the first call creates the fragment, and every call
     * updates fromHome and listener on that same fragment before returning it.
     */
    fun newInstance(
        fromHome: Boolean,
        listener: TrendingListener
    ): TrendingVideoFragment {
        if (instance == null) {
            instance = TrendingVideoFragment()
        }
        instance?.apply {
            this.fromHome = fromHome
            this.listener = listener
        }
        return instance ?: TrendingVideoFragment()
    }

    private fun showMusicPicker(videoSelected: VideoType) {
        // Connectivity is checked both before the dialog opens and again when a track is picked,
        // because the connection can drop while the dialog is open.
        if (!NetworkChecker.isConnected(requireContext())) {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
            return
        }
        var musicDialog: MusicDialog? = null
        try {
            musicDialog = MusicDialog(requireContext(), videoSelected, object : MusicDialog.MusicDialogListener {
                override fun onMusicSelected(musicID: String) {
                    if (!NetworkChecker.isConnected(requireContext())) {
                        Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    // The chosen style's value becomes the action type, and the selected music id
                    // becomes the id.
                    listener?.onVideoAction(videoSelected.value, musicID)
                }

            })
            musicDialog.show()
        } catch (_: Exception) {

        }
    }
}
