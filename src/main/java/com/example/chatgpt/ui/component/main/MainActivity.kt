/*
 * Hosts the main screen: a container whose content is either the trending video list or the
 * saved-items gallery, plus a bottom bar, a toolbar and a side drawer. Bottom-bar taps, toolbar
 * icons, back presses and new intents all switch the container through replaceFragment and then
 * restyle the toolbar with enterTrendingMode or enterSaveMode. The canNavigate flag gates
 * openHomeFragment and the gallery permission request, and each caller sets it before calling. The
 * remaining uses count is read from Hawk on each resume into the reward field, which showRewardAd
 * then updates. Gallery deletions return through a static delete launcher, onActivityResult or
 * broadcasts, and all of them end in deleteListener.
 */
package com.example.chatgpt.ui.component.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.example.chatgpt.data.dto.config.ConfigLimit
import com.example.chatgpt.data.dto.config.PushUpdate
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.data.network.NetworkStateLiveData
import com.example.chatgpt.ui.component.language.LanguageActivity
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import dagger.hilt.android.AndroidEntryPoint
import com.example.chatgpt.ui.base.BaseActivity
import app.ui.binding.MainActivityBinding
import ui.trending.TrendingFragment
import gallery.GalleryFragment
import app.permission.Permissions
import app.gallery.detail.ImageFragment
import app.gallery.detail.VideoFragment
import app.trending.TrendingVideoFragment
import update.PushUpdateNoRequiredSheet
import update.PushUpdateSheet
import app.media.AppHelper
import app.media.GalleryPopup
import app.media.ImageFileUtils
import app.media.PremiumDialogs
import app.media.PermissionChecker
import app.media.AnalyticsLogger.logEvent
import app.media.openUri
import app.media.replaceFragment
import app.media.setGone
import app.media.setInvisible
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import com.christmas.wishlist.ai.filter.R
import java.util.Locale

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Replaced with a new instance on every gallery tap. The toolbar actions and deleteListener
     * act on whichever instance was stored last, and are no-ops while it is still null.
     */
    private var galleryFragment: GalleryFragment? = null
    private var binding: MainActivityBinding? = null
    private var sliderMode = false
    private var sharing = false
    /**
     * Filled by refreshRewardLimit on every resume. showRewardAd dereferences it, so it is only
     * safe once onResume has run.
     */
    private var reward: Reward? = null
    private var ratingShown = false
    /**
     * elapsedRealtime value of the last back press that got through, used to drop repeats within
     * 2000 ms.
     */
    private var lastBackPressMillis = 0L

    private var selectMode = false
    private var pushUpdateCount = 0
    private var connected = true
    /**
     * Inverted guard for openHomeFragment, which only proceeds while this is false. The gallery
     * tap also uses it to block a second request while one is pending.
     */
    private var canNavigate = true
    private var deleteListener: ImageFileUtils.DeleteListener? = null

    private val viewModel: MainViewModel by viewModels()

    companion object {
        // Static, so it survives across activity instances. Only setUpdateChecked changes it;
        // checkPushUpdate reads it and never sets it.
        private var pushUpdateChecked = false

        // Static and overwritten by every non-restored onCreate, so it always holds the launcher
        // registered by the newest instance.
        private var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

        fun deleteLauncher(): ActivityResultLauncher<IntentSenderRequest>? = intentSenderLauncher
        const val deleteRequestCode = 1001

        fun setUpdateChecked(checked: Boolean) {
            pushUpdateChecked = checked
        }

        // The id extra may be null; onNewIntent treats a null id as a request to go back to the
        // home list.
        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }


    private var trendingMode: Boolean = true

    private val networkState: NetworkStateLiveData by lazy {
        NetworkStateLiveData(application)
    }

    /**
     * Registered for "ACTION_DELETE_ALL" in onCreate. It leaves select mode with the same view
     * reset as the close-select button, then lets the purchase callbacks decide which premium
     * icons show.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            selectMode = false
            binding!!.ivCloseSelect.setGone()
            binding!!.ivDelete.setGone()
            binding!!.ivMore.setVisible()
            binding!!.ivMenu.setVisible()
            PurchaseUtils.setActionPurchase({
                binding!!.layoutMenuLeft.ivPremium.setGone()
                binding!!.ivPremium.setInvisible()
            }, {
                binding!!.layoutMenuLeft.ivPremium.setVisible()
                binding!!.ivPremium.setVisible()
            })
        }
    }

    override fun observeViewModel() {

    }

    /**
     * Does nothing when the static flag is already set. Otherwise it reads the PushUpdate config
     * from Hawk, or a default instance when none is stored.
     */
    private fun checkPushUpdate() {
        if (pushUpdateChecked) return
        val pushUpdate: PushUpdate = Hawk.get("PUSH_UPDATE", PushUpdate())

        if (pushUpdate.status) {

            // With the required flag set and a non-empty list, every entry equal to 21 shows a
            // sheet, so a list holding 21 twice shows two sheets. Otherwise, including an empty
            // list, the else branch runs.
            if (pushUpdate.statusRequired && pushUpdate.versionCodeRequired.isNotEmpty()) {
                for (versionCodeNoRequired in pushUpdate.versionCodeRequired) {
                    if (versionCodeNoRequired == 21) {
                        PushUpdateNoRequiredSheet(object :
                            PushUpdateNoRequiredSheet.Listener {

                            override fun onUpdateClick() {
                                AppHelper.openStore(this@MainActivity)
                            }
                        }).show(
                            supportFragmentManager,
                            "BottomFragmentPushUpdateNoRequired"
                        )
                    }
                }
            } else {
                // The optional update sheet is offered at most once per activity instance.
                for (versionCode in pushUpdate.versionCodeRequired) {
                    // Only the first entry is ever looked at: the count becomes 1 on it and the
                    // loop breaks at the second. For example, [20, 21] shows nothing, while [21,
                    // 20] shows the sheet once.
                    if (pushUpdateCount == 0) {
                        pushUpdateCount++
                        if (versionCode == 21) {
                            PushUpdateSheet(object :
                                PushUpdateSheet.Listener {

                                override fun onUpdateClick() {
                                    AppHelper.openStore(this@MainActivity)
                                }
                            }).show(
                                supportFragmentManager,
                                "BottomFragmentPushUpdateNoRequired"
                            )
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * The stored Reward falls back to total = configured max with nothing used. The badge is
     * hidden when the config turns it or its text off.
     */
    private fun refreshRewardLimit() {

        val configLimit: ConfigLimit = Hawk.get("config_limit", ConfigLimit())
        reward = Hawk.get("reward_model", Reward(total = configLimit.max))

        if (!configLimit.status) {
            binding!!.llLimit.setInvisible()
        }

        if (!configLimit.status_text) {
            binding!!.tvLimit.setInvisible()
        }

        // Remaining uses are total minus use, capped at the configured max and written back.
        // Example: total 10, use 2, max 5 gives 8, which is capped to 5 and stored as Reward(0,
        // 5). Zero or less shows "+".
        var limit = reward!!.total - reward!!.use
        if (limit > 0) {
            if (limit > configLimit.max) {
                limit = configLimit.max
                Hawk.put("reward_model", Reward(0, limit))
            }
            binding!!.tvLimit.text = "$limit"
        } else {
            binding!!.tvLimit.text = "+"
        }
    }

    /**
     * Gallery look: the uses badge and slider toggle are hidden, the more button is shown and only
     * the gallery tab is tinted.
     */
    private fun enterSaveMode() {
        binding!!.llLimit.setGone()
        binding!!.ivMore.setVisible()
        trendingMode = false
        binding!!.tvTitle.text = getString(R.string.save_items)

        binding!!.ivSlider.setInvisible()
        // Both tabs are reset first, so the tint below leaves exactly one tab checked.
        resetBottomTabColors()
        binding!!.ivBottomGallery.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_checked
            )
        )
        binding!!.tvBottomGallery.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_checked
            )
        )
        PurchaseUtils.setActionPurchase({
            binding!!.layoutMenuLeft.ivPremium.setGone()
            binding!!.ivPremium.setInvisible()
        }, {
            binding!!.layoutMenuLeft.ivPremium.setVisible()
            binding!!.ivPremium.setVisible()
        })

    }

    private fun enterTrendingMode() {
        trendingMode = true
        // The badge comes back only where the config shows it, as refreshRewardLimit decides.
        val limitShown = Hawk.get("config_limit", ConfigLimit()).status
        if (limitShown) binding!!.llLimit.setVisible()
        // These controls only act on the gallery, so they are hidden on the home list.
        binding!!.ivMore.setGone()
        binding!!.ivDelete.setGone()
        binding!!.ivCloseSelect.setGone()
        binding!!.ivMenu.setVisible()

        binding!!.ivSlider.setVisible()

        binding!!.tvTitle.text = getString(R.string.trending)

        resetBottomTabColors()
        binding!!.ivBottomHome.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_checked
            )
        )
        binding!!.tvBottomHome.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_checked
            )
        )
        // In trending mode llLimit follows the premium icons. It was made visible above where the
        // config shows it, and the first callback can hide it again.
        PurchaseUtils.setActionPurchase({
            binding!!.layoutMenuLeft.ivPremium.setGone()
            binding!!.ivPremium.setInvisible()
            binding!!.llLimit.setInvisible()
        }, {
            binding!!.ivPremium.setVisible()
            binding!!.layoutMenuLeft.ivPremium.setVisible()
            if (limitShown) binding!!.llLimit.setVisible()
        })
    }

    private fun observeNetwork() {
        // Lifecycle-bound observer that keeps connected in step with NetworkStateLiveData while
        // the activity is started.
        networkState.observe(this) {
            connected = it
        }
    }

    /**
     * Called by the trending fragments through onBeforeOpen before a video opens full screen.
     * Locking the drawer closed keeps a swipe from pulling it over that view until showBottomBar
     * unlocks it.
     */
    fun hideBottomBar() {
        binding!!.llBottomBar.setGone()
        binding!!.rlToolbar.setGone()
        binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun showBottomBar() {
        binding!!.llBottomBar.setVisible()
        binding!!.rlToolbar.setVisible()
        binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }


    /**
     * Only builds the listener and config and hands them to RateUtils. Every caller then calls
     * RateUtils.showAlways to actually display the dialog.
     */
    private fun showRatingDialog(isBack: Boolean) {
        val config = ProxRateConfig()
        config.setListener(object : RatingDialogListener() {

            override fun onLaterButtonClicked() {
                val bundle = Bundle()
                bundle.putString("event_type", "cancel")
                FirebaseAnalytics.getInstance(this@MainActivity)
                    .logEvent("prox_rating_layout", bundle)
                // With isBack, choosing "later" on the exit dialog still closes the activity, but
                // only when no fragment is on the back stack.
                val count = supportFragmentManager.getBackStackEntryCount()
                if (isBack && count == 0) {
                    finish()
                }
            }

            override fun onSubmitButtonClicked(rate: Int, comment: String) {
                val bundle = Bundle()
                bundle.putString("event_type", "rated")
                bundle.putString("comment", comment)
                bundle.putString("star", "$rate star")
                FirebaseAnalytics.getInstance(this@MainActivity)
                    .logEvent("prox_rating_layout", bundle)
            }

            override fun onDone() {

            }

            override fun onChangeStar(rate: Int) {
                // Only high star picks are logged while the user drags. For example, 4 or 5 logs
                // an event and 3 logs nothing.
                if (rate >= 4) {
                    val bundle = Bundle()
                    bundle.putString("event_type", "rated")
                    bundle.putString("star", "$rate star")

                    FirebaseAnalytics.getInstance(this@MainActivity)
                        .logEvent("prox_rating_layout", bundle)
                }
            }
        })
        config.setCanceledOnTouchOutside(true)


        RateUtils.init(R.layout.dialog_rating_new)
        RateUtils.setConfig(config)
    }

    private fun bindBottomNav() {
        // HOME
        binding!!.llHome.setOnDebouncedClickListener {
            logEvent("Home_Click_Home")
            openHomeFragment()
        }

        // GALLERY
        binding!!.llGallery.setOnDebouncedClickListener(2000L) {
            logEvent("Home_Click_Gallery")
            if (canNavigate) {
                canNavigate = false
                requestFilePermission()
            }
        }
    }

    private fun openHomeFragment() {
        // Proceeds only when canNavigate is false, so a Home tap while the list is already showing
        // does nothing. After the gallery opened, which left canNavigate false, the tap rebuilds
        // the list and sets the flag back to true.
        if (canNavigate) return
        canNavigate = true
        enterTrendingMode()
        replaceFragment(
            R.id.frameLayout,
            TrendingVideoFragment().newInstance(sliderMode,
                object : TrendingVideoFragment.TrendingListener {
                    override fun onVideoAction(style: Int, musicId: String) {
                        RecordActivity.startRecordActivity(this@MainActivity, style, musicId)
                    }

                    override fun onBeforeOpen() {
                        hideBottomBar()
                    }
                }), false
        )
    }

    private fun requestFilePermission() {
        // Created before the permission check so the granted path and the later toolbar actions
        // share one instance.
        galleryFragment =
            GalleryFragment().newInstance(object : GalleryFragment.InterstitialListener {
                override fun onAdClosed() {
                    RecordActivity.startRecordActivity(this@MainActivity)
                }
            })

        // When the permissions are already held the gallery opens at once and PermissionX is
        // skipped.
        if (PermissionChecker.hasPermissions(this@MainActivity, Permissions.requiredPermissions())) {
            enterSaveMode()
            replaceFragment(R.id.frameLayout, galleryFragment!!, false)
            return
        }

        // Request REQUIRED permissions
        PermissionX.init(this)
            .permissions(*Permissions.requiredPermissions())
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                canNavigate = true
                // canNavigate was set to true just above, so the gallery tab accepts taps again
                // whether or not the user goes to settings.
                scope.showForwardToSettingsDialog(
                    deniedList,
                    this@MainActivity.getString(R.string.you_need_to_allow_necessary_permissions_in_settings_manually),
                    this@MainActivity.getString(android.R.string.ok),
                    this@MainActivity.getString(android.R.string.cancel)
                )
            }.request { allGranted, _, deniedList ->
                if (allGranted) {
                    // canNavigate stays false on success, so a later Home tap is allowed through
                    // openHomeFragment.
                    logEvent("Request_File_Success")
                    enterSaveMode()
                    replaceFragment(R.id.frameLayout, galleryFragment!!, false)
                } else {
                    logEvent("Request_File_Fail")
                    // Re-enables the gallery tab and lists the denied permissions in the toast.
                    canNavigate = true
                    Toast.makeText(
                        this@MainActivity,
                        this@MainActivity.getString(R.string.these_permissions_are_denied2, "$deniedList"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    /**
     * Sets both tabs' icon and label to the unchecked color. Callers then tint the active tab.
     */
    private fun resetBottomTabColors() {
        binding!!.ivBottomHome.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_uncheck
            )
        )
        binding!!.tvBottomHome.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_uncheck
            )
        )
        binding!!.ivBottomGallery.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_uncheck
            )
        )
        binding!!.tvBottomGallery.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_bottom_bar_uncheck
            )
        )
    }

    private fun showRewardAd() {
        PremiumDialogs.showReward(this, {}, {
            // A watched reward ad grants three more uses, bounded by the configured maximum.
            val configLimit: ConfigLimit = Hawk.get("config_limit", ConfigLimit())
            // Use going negative raises total minus use. Example: max 5, use 0 becomes -3, and a
            // second reward gives -6, which is floored to -5. The refresh call then caps the shown
            // value back to max.
            var use = reward!!.use - 3
            if (use < -configLimit.max) {
                use = -configLimit.max
            }
            Hawk.put("reward_model", Reward(use, reward!!.total))
            refreshRewardLimit()
        })
    }

    /**
     * Swaps the normal toolbar for close and delete icons. Every exit path restores ivMore and
     * ivMenu and lets setActionPurchase decide the premium icon.
     */
    private fun showSelectMode() {
        selectMode = true
        binding!!.ivCloseSelect.setVisible()
        binding!!.ivPremium.setGone()
        binding!!.ivDelete.setVisible()
        binding!!.ivMore.setGone()
        binding!!.ivMenu.setGone()
    }

    override fun initViewBinding() {
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun onBackPressed() {
        // Any press within 2000 ms of the last accepted one is dropped. For example, presses at
        // 10000 ms and 11500 ms let only the first through.
        if (SystemClock.elapsedRealtime() - lastBackPressMillis < 2_000) return
        lastBackPressMillis = SystemClock.elapsedRealtime()

        when {
            binding!!.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding!!.drawerLayout.closeDrawer(GravityCompat.START)
            }

            // With nothing on the back stack, a back press may show the rating dialog. When the
            // stored "Rate_Back_app" flag, default true, is off, when the app is already rated, or
            // when showing the dialog throws, the whole task is finished.
            supportFragmentManager.backStackEntryCount == 0 -> {
                val open_dialog_rate: Boolean = Hawk.get("Rate_Back_app", true)
                if (open_dialog_rate) {
                    if (!RateUtils.isRated(this)) {
                        ratingShown = true
                        try {
                            showRatingDialog(true)
                            RateUtils.showAlways(supportFragmentManager)
                        } catch (e: Exception) {
                            finishAffinity()
                        }
                    } else {
                        finishAffinity()
                    }
                } else {
                    finishAffinity()
                }
            }

            // Leaving the single-video screen clears canNavigate so openHomeFragment rebuilds the
            // home list instead of returning early.
            supportFragmentManager.findFragmentByTag(TrendingFragment::class.java.name) != null -> {
                canNavigate = false
                showBottomBar()
                openHomeFragment()
            }

            supportFragmentManager.findFragmentByTag(ImageFragment::class.java.name) != null -> {
                showBottomBar()
                supportFragmentManager.popBackStack()
            }

            supportFragmentManager.findFragmentByTag(VideoFragment::class.java.name) != null -> {
                showBottomBar()
                supportFragmentManager.popBackStack()
            }

            else -> supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation from saved state none of the setup below runs, which is why onDestroy
        // tolerates an unregistered receiver.
        if (savedInstanceState != null) {
            return
        }

        sendBroadcast(Intent("ACTION_FINISH"))
        registerReceiver(actionReceiver, IntentFilter("ACTION_DELETE_ALL"))

        observeNetwork()
        // Shared by the delete launcher and onActivityResult. A confirmed delete removes the
        // selected items, broadcasts reload actions, and leaves select mode once the gallery has
        // no files left.
        deleteListener = object : ImageFileUtils.DeleteListener {
                override fun onDelete() {
                    galleryFragment?.removeSelected()
                    runOnUiThread {
                        sendBroadcast(Intent("action_update_file"))
                        sendBroadcast(Intent("action_reload_data"))
                    }
                    if (galleryFragment?.getFileCount() == 0) {
                        selectMode = false
                        binding!!.ivCloseSelect.setGone()
                        binding!!.ivDelete.setGone()
                        binding!!.ivMore.setVisible()
                        binding!!.ivMenu.setVisible()
                        PurchaseUtils.setActionPurchase({
                            binding!!.layoutMenuLeft.ivPremium.setGone()
                            binding!!.ivPremium.setInvisible()
                        }, {
                            binding!!.layoutMenuLeft.ivPremium.setVisible()
                            binding!!.ivPremium.setVisible()
                        })
                    }
                }

                override fun onCancel() {
                    galleryFragment?.clearSelection()
                }
            }
        intentSenderLauncher = ImageFileUtils.registerDeleteLauncher(this, deleteListener!!)


        // The open count starts at 1 and is stored incremented. The dialog shows when the value
        // read is even: no dialog on the first open (1), a dialog on the second (2), none on the
        // third.
        val count_open_main: Int = Hawk.get("count_open_main", 1)
        Hawk.put("count_open_main", (count_open_main + 1))
        if (count_open_main % 2 == 0) {
            if (!RateUtils.isRated(this@MainActivity)) {
                try {
                    showRatingDialog(false)
                    RateUtils.showAlways(supportFragmentManager)
                } catch (e: Exception) {
                }
            }
        }

        AdsUtils.loadRewardAds(
            this@MainActivity,
            "ID_Rewards_Camera"
        )

        // Hides the soft keyboard whenever the drawer finishes opening or closing. Any exception
        // from the lookup is caught and dropped.
        val toggle = object : ActionBarDrawerToggle(
            this, binding!!.drawerLayout, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                try {
                    val imm: InputMethodManager =
                        this@MainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        this@MainActivity.currentFocus?.windowToken,
                        0
                    )
                } catch (exception: Exception) {
                    exception.stackTrace
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                try {
                    val imm: InputMethodManager =
                        this@MainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        this@MainActivity.currentFocus!!.windowToken,
                        0
                    )
                } catch (exception: Exception) {
                    exception.stackTrace
                }
            }

        }
        binding!!.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding!!.ivMenu.setOnDebouncedClickListener {
            logEvent("Home_Click_Settings")
            binding!!.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding!!.layoutMenuLeft.ivMenuLeft.setOnDebouncedClickListener {
            binding!!.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // sharing is only set here, and the shared text is the store link built from this package
        // name.
        binding!!.layoutMenuLeft.llShareApp.setOnDebouncedClickListener {
            logEvent("Menu_Click_Share")
            sharing = true
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Chooser title")
                .setText("http://play.google.com/store/apps/details?id=" + packageName)
                .startChooser()
        }
        binding!!.layoutMenuLeft.llRateApp.setOnDebouncedClickListener {
            logEvent("Menu_Click_Rate")
            showRatingDialog(false)
            RateUtils.showAlways(supportFragmentManager)
        }
        binding!!.layoutMenuLeft.llPolicy.setOnDebouncedClickListener {
            logEvent("Menu_Click_Policy")
            openUri(
                Uri.parse("https://privacy.example/Privacy/Privacy.html"),
                this@MainActivity
            )
        }
        binding!!.layoutMenuLeft.llLanguage.setOnDebouncedClickListener {
            logEvent("Menu_Click_Language")
            LanguageActivity.start(this, false)
        }

        // Clearing the flag first is what lets openHomeFragment load the initial home list.
        canNavigate = false
        openHomeFragment()
        bindBottomNav()

        bindToolbarActions()
        viewModel.fetchStyle()

    }

    /**
     * Wires the toolbar icons. The badge opens a reward ad, the slider toggles the list layout,
     * and the more, close and delete icons drive gallery selection.
     */
    private fun bindToolbarActions() {

        binding?.llLimit?.setOnDebouncedClickListener {
            logEvent("Home_Click_Uses")
            showRewardAd()
        }

        binding!!.ivPremium.setOnDebouncedClickListener {
            logEvent("Home_Click_Premium")
            PremiumDialogs.openSubAllActivity(this@MainActivity)
        }

        binding!!.layoutMenuLeft.ivPremium.setOnDebouncedClickListener {
            logEvent("Menu_Click_Premium")
            PremiumDialogs.openSubAllActivity(this@MainActivity)
        }

        binding!!.ivSlider.setOnDebouncedClickListener {
            logEvent("Home_Click_Slide")
            // The list is rebuilt with the new mode, and the icon then shows the other layout:
            // ic_category while in slider mode, ic_slider otherwise.
            sliderMode = !sliderMode
            replaceFragment(
                R.id.frameLayout, TrendingVideoFragment().newInstance(
                    sliderMode,
                    object : TrendingVideoFragment.TrendingListener {
                        override fun onVideoAction(style: Int, musicId: String) {
                            RecordActivity.startRecordActivity(
                                this@MainActivity,
                                style,
                                musicId
                            )
                        }

                        override fun onBeforeOpen() {
                            hideBottomBar()
                        }
                    }), false
            )

            if (sliderMode) {
                binding!!.ivSlider.setImageResource(R.drawable.ic_category)
            } else {
                binding!!.ivSlider.setImageResource(R.drawable.ic_slider)
            }
        }

        binding!!.ivMore.setOnDebouncedClickListener {
            // Returns only when a gallery exists and holds no files. With no gallery fragment yet
            // the comparison is false, so the popup still opens.
            if (galleryFragment?.getFiles()?.isEmpty() == true) return@setOnDebouncedClickListener
            GalleryPopup.showGalleryPopup(
                this@MainActivity, binding!!.ivMore, {
                    logEvent("Gallery_Click_Option_Select")
                    showSelectMode()
                    galleryFragment?.enterSelectMode()
                }, {
                    logEvent("Gallery_Click_Option_Clear")
                    galleryFragment?.confirmDeleteAll()
                })
        }

        binding!!.ivCloseSelect.setOnDebouncedClickListener {
            selectMode = false
            binding!!.ivCloseSelect.setGone()
            binding!!.ivDelete.setGone()
            binding!!.ivMore.setVisible()
            binding!!.ivMenu.setVisible()
            galleryFragment?.resetAdapter()
            PurchaseUtils.setActionPurchase({
                binding!!.layoutMenuLeft.ivPremium.setGone()
                binding!!.ivPremium.setInvisible()
            }, {
                binding!!.layoutMenuLeft.ivPremium.setVisible()
                binding!!.ivPremium.setVisible()
            })
        }

        binding!!.ivDelete.setOnDebouncedClickListener {
            galleryFragment?.confirmDeleteSelected()
        }
    }

    // deleteFileR hands the system's delete request to the activity under deleteRequestCode.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including the user cancelling, only clears the
        // selection.
        if (requestCode == deleteRequestCode) {
            if (resultCode == RESULT_OK) deleteListener?.onDelete() else deleteListener?.onCancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws when nothing was registered, which happens after a restored
        // onCreate skipped the registration.
        try {
            unregisterReceiver(actionReceiver)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val id = intent?.getStringExtra("id")
        // An id while nothing is stacked opens that video's screen. Otherwise the id is broadcast
        // so the open screen can jump to that item.
        if (id != null) {
            hideBottomBar()
            if (supportFragmentManager.backStackEntryCount == 0) {
                replaceFragment(
                    R.id.frameLayout, TrendingFragment().newInstance(
                        id,
                        object : TrendingFragment.OnVideoActionListener {
                            override fun onVideoAction(style: Int, musicId: String) {
                                RecordActivity.startRecordActivity(
                                    this@MainActivity,
                                    style, musicId
                                )
                            }
                        }), true
                )
            } else {
                val broadcastAction = Intent("action_update_posion")
                broadcastAction.putExtra("id", id)
                sendBroadcast(broadcastAction)
            }
        } else {
            // Without an id, control returns to the home list through the same canNavigate reset
            // used by the back press.
            canNavigate = false
            showBottomBar()
            openHomeFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hawk is initialised before the reward and language reads that follow. refreshRewardLimit
        // must run before any badge tap, since showRewardAd relies on the reward it loads.
        Hawk.init(this).build()
        refreshRewardLimit()
        refreshLabels()

        checkPushUpdate()
    }

    /**
     * Applies the stored locale and then re-reads every visible label, so a language picked
     * elsewhere appears on return without recreating the activity. The title follows trendingMode.
     */
    private fun refreshLabels() {
        updateLanguage()
        if (trendingMode) {
            binding!!.tvTitle.text = getString(R.string.trending)
        } else {
            binding!!.tvTitle.text = getString(R.string.save_items)
        }
        binding!!.tvBottomHome.text = getString(R.string.home)
        binding!!.tvBottomGallery.text = getString(R.string.gallery)

        binding!!.layoutMenuLeft.tvMenu.text = getString(R.string.menu)
        binding!!.layoutMenuLeft.tvLanguage.text = getString(R.string.language)
        binding!!.layoutMenuLeft.tvRate.text = getString(R.string.rate_app)
        binding!!.layoutMenuLeft.tvShare.text = getString(R.string.share_app)
        binding!!.layoutMenuLeft.tvPolicy.text = getString(R.string.privacy_policy)

    }

    private fun updateLanguage() {
        // The stored code defaults to "en", and the resources configuration is updated in place,
        // so later getString calls use that language.
        val locale = Locale(Hawk.get("language_code", "en"))
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
