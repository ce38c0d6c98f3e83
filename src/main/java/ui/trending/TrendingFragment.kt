/*
 * Shows trending videos in a vertical pager fed by the activity-scoped MainViewModel: each
 * successful response replaces the video list, rebuilds the pager through setupPager and scrolls
 * to videoId. Every page selection records the index in the shared currentIndex, counts swipes
 * once counting is switched on, pauses input for a create dialog on certain swipe counts, and
 * pre-caches later videos on a background thread. A broadcast carrying an id scrolls the pager
 * again. Reward uses live in ConfigStore, and updateLimitViews shows them on resume and after a
 * reward. The broadcast receiver and the page callback are removed in onDestroyView.
 */
package ui.trending

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import storage.ConfigStore
import app.media.AnalyticsLogger
import app.media.PremiumDialogs
import app.media.observeNonNull
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.lornevan.LorneVanDialog
import app.ui.binding.PlayTrendingBinding
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.cache.ExoDataSourceManager
import com.example.chatgpt.data.dto.config.ConfigLimit
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.data.dto.video.VideoModel
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.main.MainViewModel
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import ui.trending.adapter.VideoPagerAdapter

class TrendingFragment : BaseFragment<PlayTrendingBinding>() {

    /**
     * Counts only the page selections made while swipeEnabled is true, and setupPager resets it to
     * zero so new data restarts the count.
     */
    private var swipeCount = 0
    companion object {
        /**
         * Shared by every instance through the companion object, and set to -1 when scrollToVideo
         * finds no matching id.
         */
        var currentIndex = 0
    }
    /**
     * Stays false until resetSwipeState runs two seconds after setupPager, so selections in that
     * window are not counted.
     */
    private var swipeEnabled = false
    private var adapter: VideoPagerAdapter? = null
    private var pageChangeCallback: OnPageChangeCallback? = null
    interface OnVideoActionListener {
        fun onVideoAction(type: Int, id: String)
    }

    /**
     * Receives the video type value and music id when a video is opened from the pager or through
     * the create dialog.
     */
    var listener: OnVideoActionListener? = null
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Kept by newInstance, which keeps returning this same stored fragment on later calls made on
     * this object.
     */
    private var instance: TrendingFragment? = null
    private var rewardModel : Reward? = null
    private var premiumPending = false

    override fun getDataBinding(): PlayTrendingBinding =
        PlayTrendingBinding.inflate(layoutInflater)

    private fun resetSwipeState() {
        swipeCount = 0
        swipeEnabled = true
    }

    private fun hideSwipeGuide() {
        binding.rlSwipeGuide.setGone()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPager() {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter = VideoPagerAdapter(childFragmentManager, lifecycle, videos)
        // Opening a video first goes through the detail interstitial, and only its callback hands
        // the type and id to listener.
        adapter?.setOnVideoClickListener {
            showInter("ID_Inter_Home_Trending_Detail") {
                listener?.onVideoAction(it.videoType.value, it.music.id)
            }
        }
        binding.viewPager.adapter = adapter
        swipeCount = 0
        // With state saving off, the pager does not restore its own page, and the starting
        // position comes only from scrollToVideo.
        binding.viewPager.isSaveEnabled = false
        scrollToVideo(videoId)

        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                if (swipeEnabled) {
                    AnalyticsLogger.logEvent("Trending_Swipe")
                    swipeCount++
                    if (swipeCount == 3 || swipeCount == 8) {
                        // Input stays off until the dialog's onCreateYours or onClose turns it
                        // back on.
                        binding.viewPager.isUserInputEnabled = false
                        showCreateDialog(videos[position])
                    }
                }
                // Caching runs on a new background thread for every page selection, so the main
                // thread is not held up. It reads a copy, since new data clears and refills videos.
                val snapshot = videos.toList()
                Thread {
                    cacheVideos(snapshot, position)
                }.apply {
                    start()
                }

            }

            // Stops caching the selected video and pre-caches the next six
            private fun cacheVideos(videos: List<VideoModel>, position: Int) {
                // For position 4 this caches indices 5 to 10; indices past the end throw inside
                // the try and are printed, so fewer items are cached near the end of the list.
                ExoDataSourceManager.getInstance().cancelCaching(videos[position])
                for (i in position + 1 until position + 7) {
                    try {
                        ExoDataSourceManager.getInstance().cache(videos[i], 30)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
        pageChangeCallback?.let { binding.viewPager.registerOnPageChangeCallback(it) }

        binding.viewPager.keepScreenOn = true
        // The two-second delay lets swipe counting start only after the pager has been built and
        // scrolled.
        Handler().postDelayed({
            resetSwipeState()
        }, 2000)
    }

    /**
     * Each call overwrites videoId and listener on the stored fragment, so the latest caller's
     * values win.
     */
    fun newInstance(
        videoId: String?,
        listener: OnVideoActionListener,
    ): TrendingFragment {
        if (instance == null) instance = TrendingFragment()
        instance?.videoId = videoId
        instance?.listener = listener
        return instance!!
    }

    fun scrollToVideo(id: String?) {
        // lastOrNull picks the last of several videos with the same id. With no match,
        // indexOf(null) gives -1, and index 0 also skips setCurrentItem because the pager already
        // starts there.
        val video = videos.lastOrNull { it.id == id }
        currentIndex = videos.indexOf(video)
        if (currentIndex > 0) {
            binding.viewPager.setCurrentItem(currentIndex, false)
        }
    }

    private fun showRewardDialog() {
        // The showIAP callback is empty, so only the rewarded path changes anything.
        PremiumDialogs.showPopupByUsage(activity as AppCompatActivity, showIAP = {

        }, onRewarded = {
            val limit = ConfigStore.get("config_limit", ConfigLimit())
            var used = rewardModel!!.use
            used -= 3
            if (used < -limit.max) used = -limit.max

            ConfigStore.put(
                "reward_model",
                Reward(used, rewardModel!!.total)
            )
            updateLimitViews()
        })
    }

    private fun showCreateDialog(video: VideoModel) {
        val lorneVanDialog = context?.let { LorneVanDialog(it) }
        lorneVanDialog?.listener = object : LorneVanDialog.LorneVanListener {
            override fun onCreateYours() {
                AnalyticsLogger.logEvent("Trending_Click_Create_Enjoy")
                binding.viewPager.isUserInputEnabled = true
                // Falls back to the video that opened the dialog when currentItem is outside the
                // current list.
                val current = try {
                    videos[binding.viewPager.currentItem]
                } catch (_: Exception) {
                    video
                }
                // When videoType or its value is null, no action is reported.
                current?.let { selected ->
                    selected.videoType?.value?.let { id -> listener!!.onVideoAction(id, selected.music.id) }
                }
            }

            override fun onClose() {
                binding.viewPager.isUserInputEnabled = true
            }
        }
        lorneVanDialog?.show()

    }

    private var videoId: String? = null
    /**
     * Stores the id as well as scrolling, so the next setupPager after new data also lands on this
     * video.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            videoId = intent?.getStringExtra("id")
            scrollToVideo(videoId)
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun initView() {
        super.initView()
        // Registered here and unregistered in onDestroyView, and it listens for the
        // "action_update_posion" action.
        context?.registerReceiver(
            updateReceiver, IntentFilter(
                "action_update_posion"
            )
        )
        loadBanner("ID_Collap_Bottom_Trend_Detail", binding.bannerContainer)
        activity?.let { AdsUtils.loadRewardAds(it, "ID_Rewards_Camera") }
        loadInter("ID_Inter_Home_Trending_Detail")
        loadInter("ID_Inter_Trending_Back")
        // Every Success with data runs setVideos again, which rebuilds the pager.
        observeNonNull(mainViewModel.videoLiveData, ::bindDataVideo)

        binding.llLimit.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Trending_Click_Uses")
            showRewardDialog()
        }

        binding.ivPremium.setOnDebouncedClickListener {
            premiumPending = true
            AnalyticsLogger.logEvent("Trending_Click_Premium")
            context?.let { PremiumDialogs.openSubAllActivity(it) }
        }

        binding.ivBack.setOnDebouncedClickListener {
            showInter("ID_Inter_Trending_Back") {
                AnalyticsLogger.logEvent("Trending_Click_Back")
                activity?.onBackPressed()
            }
        }

        // The swipe guide is shown only on the first visit
        val count = ConfigStore.get("SwipeUp", 0)
        // The "SwipeUp" value in ConfigStore records that the guide was shown, and it is written
        // before the guide is displayed.
        if (count == 0) {
            ConfigStore.put("SwipeUp", 1)
            binding.rlSwipeGuide.setVisible()
            // The guide hides itself after three seconds.
            Handler(Looper.getMainLooper()).postDelayed({
                hideSwipeGuide()
            }, 3000)
        } else {
            binding.rlSwipeGuide.setGone()
        }
    }

    private var videos: MutableList<VideoModel> = mutableListOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception here is swallowed, and a throw in one step skips the steps after it.
        try {
            pageChangeCallback?.let {
                binding.viewPager.unregisterOnPageChangeCallback(
                    it
                )
            }
            context?.unregisterReceiver(updateReceiver)
            adapter?.release()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The first callback hides the premium icon, the limit view and the banner, while the
        // second shows only the premium icon and the limit view.
        PurchaseUtils.setActionPurchase({
            binding.ivPremium.setGone()
            binding.llLimit.setGone()
            binding.bannerContainer.setGone()
        }, {
            binding.ivPremium.setVisible()
            binding.llLimit.setVisible()
        })
        // Refreshing on every resume picks up reward changes made while the fragment was away,
        // such as on the subscription screen opened from ivPremium.
        updateLimitViews()

    }

    private fun bindDataVideo(result: Resource<ResponseVideo>?) {
        // A null result is ignored, and only a Success with non-null data changes the screen.
        result ?: return
        when (result) {
            is Resource.Success -> {
                val data = result.data
                if (data != null) {
                    setVideos(data)
                }
            }

            is Resource.DataError -> {

            }

            is Resource.Loading -> {

            }
        }
    }

    private fun setVideos(video: ResponseVideo) {
        // Clearing and refilling keeps the same list object, and the copy taken in onPageSelected
        // keeps background caching away from this change.
        videos.clear()
        videos.addAll(video.data)
        setupPager()
    }

    private fun updateLimitViews() {
        val limit = ConfigStore.get("config_limit", ConfigLimit())
        // When nothing is stored yet, the default Reward has its total set to limit.max.
        rewardModel = ConfigStore.get("reward_model", Reward(total = limit.max))
        if (!limit.status) {
            binding.llLimit.setGone()
        }
        if (!limit.status_text) {
            binding.tvLimit.setGone()
        }
        // Example: total 10 and use 3 leave 7, and with max 5 this shows 5 and saves Reward(0, 5).
        // Total 5 with use 5 leaves 0, which shows "+".
        val rewardNum = rewardModel!!.total - rewardModel!!.use
        if (rewardNum > 0) {
            var used = rewardNum
            if (rewardNum > limit.max) {
                used = limit.max
                ConfigStore.put(
                    "reward_model",
                    Reward(0, used)
                )
            }
            binding.tvLimit.text = used.toString()
        } else {
            binding.tvLimit.text = "+"
        }
    }
}
