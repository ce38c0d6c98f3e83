/*
 * Sets up AppLovin MAX through one shared manager, then creates, caches and shows native, banner,
 * interstitial, app-open and rewarded ads. Full-screen ads and native slots are stored in the
 * inherited cache under an id, so a first call builds the object and later calls reload or show
 * that same object. Load methods pass readiness to callers by observing each ad's ready-state
 * LiveData with a lifecycle owner. Show methods check showing, loading and availability, in that
 * order, before calling show. The splash methods share a done flag and a timeout handler between a
 * timer and the ad callbacks, and these race to settle each splash.
 */
package app.ads.max

import ads.MaxAppOpenAds
import ads.MaxBanner
import ads.MaxInterstitialAds
import ads.MaxNativeAds
import ads.MaxRewardedAds
import ads.admob.AdTagBuilder
import ads.manager.AdsLogger
import ads.manager.AdsManager
import ads.manager.SplashCallback
import ads.manager.BaseAdsManager
import ads.utils.ActivityUtils
import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback

class MaxAdsManager : BaseAdsManager() {
    /**
     * Runs setup first. On Android 9 and later it then gives WebView a data-directory suffix when
     * running outside the main process, because Android does not allow processes to share one
     * WebView data directory. The suffix only takes effect if set before any WebView exists in
     * that process. For example, process "com.example:remote" in package "com.example" gets the
     * suffix "com.example:remote".
     */
    fun initSdk(context: Context) {
        setup(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ActivityUtils.getProcessName(context)
            if (processName != null && context.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Privacy flags are fixed values here and are not read from the user: not age restricted,
        // consent given, and not opted out of sale.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        AppLovinPrivacySettings.setDoNotSell(false, context)
        // An empty data-processing options array tells the Meta Audience Network adapter that no
        // Limited Data Use is requested.
        AdSettings.setDataProcessingOptions(arrayOf())
        AppLovinSdk.getInstance(context).mediationProvider = "max"
        // The completion block is empty, so nothing here waits for or reacts to the SDK finishing
        // initialization.
        AppLovinSdk.getInstance(context).initializeSdk { }
    }


    /**
     * Whether a shown interstitial with this ad unit counts as a click for the interstitial
     * interval: true for the configured interstitial placements, not for the splash.
     */
    fun isClickCounted(adsId: String): Boolean =
        AdsManager.adsStore?.interstitials?.values?.any { it.idAds.idMax == adsId } == true

    fun loadNativeAds(
        activity: Activity,
        layout: FrameLayout?,
        adsId: String,
        styleNativeAdsId: Int,
        callback: LoadAdsCallback
    ): MaxNativeAds? {
        // An unknown style id stops the load. The callback gets onLoadFailed and null is returned,
        // so no ad object is built. Native ads made here are never put in the cache, so each call
        // creates a new MaxNativeAds.
        val style =
            getNativeLayout(styleNativeAdsId) ?: run {
                callback.onLoadFailed("styleNativeAdsStorage null")
                return null
            }
        return MaxNativeAds(
            activity,
            layout,
            style,
            adsId,
            AdTagBuilder.build("Max", "Native")
        ).also { it.load(callback); it.enableShimmer() }
    }

    fun loadBanner(
        activity: Activity,
        frAds: FrameLayout?,
        adsId: String,
        callback: LoadAdsCallback,
        @LayoutRes layoutRes: Int,
        @ColorRes shimmerColor: Int,
        @ColorRes shimmerBgColor: Int
    ): MaxBanner {
        // The banner is returned at once and is not cached. Loading starts first, then the shimmer
        // placeholder is attached to frAds using the given layout and colours.
        return MaxBanner(activity, frAds, adsId, AdTagBuilder.build("Max", "Banner")).also {
            it.load(callback)
            it.enableShimmer(frAds, layoutRes, shimmerColor, shimmerBgColor)
        }
    }

    fun getRewardAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (InterstitialAds.Status) -> Unit,
        timeOut: Int,
    ): InterstitialAds<*> {
        // The cache is keyed by adsId alone. An existing object is reloaded and reused whatever
        // its type, and MaxRewardedAds is built only when nothing is cached yet.
        getAds(adsId)?.let { ads ->
            ads.load()
            // Each call adds one more observer for owner, so repeated calls with the same owner
            // deliver every status once per call. LiveData drops these observers when owner is
            // destroyed.
            val liveData =
                (ads as InterstitialAds<*>).isReadyShowAds()
            liveData.observe(owner) { data ->
                onStateChange.invoke(data)
            }
            return ads
        } ?: run {
            // On the first call for this id, the object is cached before load. A later call with
            // the same id then finds and reuses it instead of building a second one.
            val ads =
                MaxRewardedAds(activity, adsId, timeOut, AdTagBuilder.build("Max", "Reward"))
            putAds(adsId, ads)
            ads.load()
            val liveData =
                ads.isReadyShowAds()
            liveData.observe(owner) { data ->
                onStateChange.invoke(data)
            }
            return ads
        }
    }

    fun loadInterstitial(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (InterstitialAds.Status) -> Unit,
        timeOut: Int,
        tagAds: String = "Interstitial"
    ): InterstitialAds<*> {
        // Uses the same reuse rule as getRewardAds: whatever is cached under adsId is reloaded and
        // observed. tagAds only affects an object built on the first call.
        getAds(adsId)?.let { ads ->
            ads.load()
            val live = (ads as InterstitialAds<*>).isReadyShowAds()
            live.observe(owner) { data -> onStateChange.invoke(data) }
            return ads
        } ?: run {
            val ads =
                MaxInterstitialAds(
                    activity,
                    adsId,
                    timeOut,
                    AdTagBuilder.build("Max", tagAds)
                )
            putAds(adsId, ads)
            ads.load()
            val live = ads.isReadyShowAds()
            live.observe(owner) { data -> onStateChange.invoke(data) }
            return ads
        }
    }

    fun loadAppOpenAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (InterstitialAds.Status) -> Unit,
        timeOut: Int,
        tagAds: String = "AppOpen"
    ): InterstitialAds<*> {
        // Whatever is already cached under adsId is reused here as well, so the app-open type and
        // tag apply only when nothing is cached yet.
        getAds(adsId)?.let { ads ->
            ads.load()
            val live = (ads as InterstitialAds<*>).isReadyShowAds()
            live.observe(owner) { data -> onStateChange.invoke(data) }
            return ads
        } ?: run {
            val ads =
                MaxAppOpenAds(
                    activity,
                    adsId,
                    timeOut,
                    AdTagBuilder.build("Max", tagAds)
                )
            putAds(adsId, ads)
            ads.load()
            val live = ads.isReadyShowAds()
            live.observe(owner) { data -> onStateChange.invoke(data) }
            return ads
        }
    }

    /**
     * timeout is the delay handed to the timeout handler and bounds the wait for a final status,
     * while timeOut is passed on to the ad object itself.
     */
    fun loadSplashAds(
        activity: Activity,
        splashType: String,
        adsId: String,
        timeout: Long,
        owner: LifecycleOwner,
        onStateChange: (InterstitialAds.Status) -> Unit,
        timeOut: Int,
    ): InterstitialAds<*>? {
        // Clearing the flag lets both the timer below and the listener act for this call.
        setSplashDone(false)
        // removeCallbacksAndMessages(null) drops everything pending on the timeout handler, so a
        // timeout left over from an earlier splash call cannot fire into this one.
        getTimeoutHandler().removeCallbacksAndMessages(null)
        // Report an error if nothing has been handled before the timeout fires
        getTimeoutHandler().postDelayed({
            // Whichever comes first, this timer or a LOADED/ERROR status, sets the flag, and the
            // other then stays silent. Example: with a timeout of 5000 and an ad that loads after
            // 3000, the listener sets the flag and removes this runnable, so ERROR is never sent.
            if (isSplashDone()) {
                return@postDelayed
            }
            setSplashDone(true)
            if (!activity.isDestroyed && !activity.isFinishing) {
                AdsLogger.log("Splash", " onLoadFailed: ", "Ad request timed out", "MaxManager")
                onStateChange.invoke(InterstitialAds.Status.ERROR)
            }
        }, timeout)
        // Statuses reach the caller only until the splash is done (the timeout or a final
        // status sets it) and only while the activity is alive.
        val listener: (InterstitialAds.Status) -> Unit = { status ->
            if (!isSplashDone() && !activity.isDestroyed && !activity.isFinishing) {
                // Loaded or error ends the wait, so the pending timeout is cancelled.
                if (status == InterstitialAds.Status.LOADED || status == InterstitialAds.Status.ERROR) {
                    setSplashDone(true)
                    getTimeoutHandler().removeCallbacksAndMessages(null)
                }
                onStateChange.invoke(status)
            }
        }
        // Observers that an earlier splash call left on this ad for the same owner are removed
        // first. Otherwise the old listener would also receive this load's statuses.
        removeAdsObservers(adsId, owner)
        var ads: InterstitialAds<*>? = null
        // A splashType other than "open" or "inter" loads nothing and returns null. The timer is
        // still pending, so the caller later gets ERROR.
        if (splashType == "open") {
            ads = loadAppOpenAds(
                activity,
                adsId,
                owner,
                listener,
                timeOut,
                AdTagBuilder.build("Splash", "AppOpen")
            )
        } else if (splashType == "inter") {
            ads = loadInterstitial(
                activity,
                adsId,
                owner,
                listener,
                timeOut,
                AdTagBuilder.build("Splash", "Interstitial")
            )
        }
        return ads
    }

    /**
     * Does nothing when no ad is cached under adsId. Only observers registered with this owner are
     * removed; observers from other owners stay.
     */
    fun removeAdsObservers(
        adsId: String,
        owner: LifecycleOwner
    ) {
        getAds(adsId)?.let { ads ->
            val live =
                (ads as InterstitialAds<*>).isReadyShowAds()
            live.removeObservers(owner)
        } ?: return
    }

    fun showSplashAds(
        activity: Activity,
        splashType: String,
        adsId: String,
        timeout: Long,
        callback: SplashCallback,
        timeOut: Int,
        delayShow: Boolean,
    ) {
        // The splash-done flag is shared by the timeout and the load callback. Whichever sets it
        // first decides the outcome, and the other then returns.
        setSplashDone(false)
        // The timer is armed only on the load path. When an ad is already cached, it is shown
        // without any wait.
        if (!hasAds(adsId)) {
            // Not loaded yet: load first and show from the load callback, or fail after the timeout
            getTimeoutHandler().removeCallbacksAndMessages(null)
            getTimeoutHandler().postDelayed({
                if (isSplashDone()) {
                    return@postDelayed
                }
                setSplashDone(true)
                if (!activity.isDestroyed && !activity.isFinishing)
                    AdsLogger.log(
                        "Splash",
                        " onShowFailed: ",
                        "Ad request timed out",
                        "MaxManager",
                        callback,
                        "Ad request timed out"
                    )
            }, timeout)
            // On success, the flag is set and the timer cancelled before showing. Once display has
            // begun, a timeout can no longer end this splash.
            val showCallback = object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    if (isSplashDone()) {
                        return
                    }
                    setSplashDone(true)
                    getTimeoutHandler().removeCallbacksAndMessages(null)
                    val isShowAds = when (splashType) {
                        "open" -> showAppOpenAds(
                            activity,
                            adsId,
                            callback,
                            timeOut,
                            delayShow,
                            AdTagBuilder.build("Splash", "AppOpen")
                        )

                        "inter" -> showInterstitialAds(
                            activity,
                            adsId,
                            callback,
                            false,
                            timeOut,
                            delayShow,
                            AdTagBuilder.build("Splash", "Interstitial")
                        )

                        else -> false
                    }
                    // A splash ad that was shown is dropped from the cache, so the next splash
                    // call takes the load path and builds a fresh object.
                    if (isShowAds) {
                        removeAds(adsId)
                    }
                }

                override fun onLoadFailed(error: String?) {
                    super.onLoadFailed(error)
                    if (isSplashDone()) {
                        return
                    }
                    setSplashDone(true)
                    getTimeoutHandler().removeCallbacksAndMessages(null)
                    // A failed load ends the splash through onFinish, not through a show-failure
                    // report.
                    callback.onFinish()
                }
            }
            if (splashType == "open") {
                val type = "Splash" + "AppOpen"
                if (hasAds(adsId)) {
                    getAds(adsId)!!.load(showCallback)
                } else {
                    val appOpenAds = MaxAppOpenAds(
                        activity, adsId, timeOut, AdTagBuilder.build("Max", type)
                    )
                    putAds(adsId, appOpenAds)
                    appOpenAds.load(showCallback)
                }
            } else if (splashType == "inter") {
                // For "inter", the cached or newly built interstitial is loaded with showCallback.
                // Any other splashType starts no load, so only the timer ends the wait.
                preloadInterstitial(
                    activity,
                    adsId,
                    showCallback,
                    timeOut,
                    AdTagBuilder.build("Splash", "Interstitial")
                )
            }
        } else {
            if (isSplashDone()) {
                return
            }
            setSplashDone(true)
            getTimeoutHandler().removeCallbacksAndMessages(null)
            // On the cached path the ad is shown immediately. An unknown splashType yields false,
            // and the ad then stays in the cache.
            val isShowAds = when (splashType) {
                "open" -> {
                    showAppOpenAds(
                        activity,
                        adsId,
                        callback,
                        timeOut,
                        delayShow,
                        AdTagBuilder.build("Splash", "AppOpen")
                    )
                }

                "inter" -> {
                    showInterstitialAds(
                        activity,
                        adsId,
                        callback,
                        false,
                        timeOut,
                        delayShow,
                        AdTagBuilder.build("Splash", "Interstitial")
                    )
                }

                else -> false
            }
            if (isShowAds) {
                removeAds(adsId)
            }
        }
    }

    fun initAndLoad(
        activity: Activity,
        adsId: String,
        styleNativeAdsId: Int,
        idShowAds: String,
        numberRequest: Int,
        logTiming: Boolean,
        tagAds: String,
    ) {
        val style =
            getNativeLayout(styleNativeAdsId) ?: run {
                AdsLogger.log(tagAds, " onLoadFailed: ", "styleNativeAdsStorage null", "MaxManager")
                return
            }
        // Each request slot gets its own cache key, and every slot loads the same ad unit adsId.
        // For idShowAds "home" and numberRequest 3, the keys are "home_0", "home_1" and "home_2".
        for (i in 0 until numberRequest) {
            val idReqAds = "${idShowAds}_$i"
            getAds(idReqAds)?.let { ads ->
                if (ads.isLoading()) {
                    AdsLogger.log(idReqAds, " onLoadFailed: ", "ads.isLoading = true", "MaxManager")
                    return
                }
                // Only a slot whose ad is currently showing is destroyed and reloaded. A slot that
                // is not showing is kept as it is and only logged.
                if (ads.isShowing()) {
                    (ads as NativeAds<*>).destroyAds()
                    ads.load()
                } else {
                    AdsLogger.log(idReqAds, " onLoadFailed: ", "ads.isShowing = false", "MaxManager")
                }
            } ?: run {
                // Missing slots get a new native ad with no container. It is placed later by
                // showNativeAds, which looks it up by the same slot key.
                val ads =
                    MaxNativeAds(
                        activity,
                        null,
                        style,
                        adsId,
                        logTiming,
                        idReqAds
                    )
                putAds(idReqAds, ads)
                ads.load()
            }
        }
    }

    fun showAppOpenAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        timeOut: Int,
        delayShow: Boolean,
        tagAds: String = "AppOpen"
    ): Boolean {
        getAds(adsId)?.let { ads ->

            if (ads.isShowing()) {
                AdsLogger.log(tagAds, " onShowFailed: ", "ads isShowing", "MaxManager", callback, "ads isShowing")
                return false
            }
            if (ads.isLoading()) {
                AdsLogger.log(tagAds, " onShowFailed: ", "ads isLoading", "MaxManager", callback, "ads isLoading")
                return false
            }
            // App-open ads shown through this method never auto-reload after this show.
            ads.turnOffAutoReload()

            // With delayShow, true is returned before show runs, because runWhenResumed defers it
            // until the activity is ready.
            if (ads.isAvailable()) {
                ads.setCurrentActivity(activity)
                if (delayShow) {
                    ActivityUtils.runWhenResumed(activity) { ads.show(callback) }
                } else {
                    ads.show(callback)
                }
            } else {
                AdsLogger.log(tagAds, " onShowFailed: ", "ads failed to load", "MaxManager", callback, "ads failed to load")
                return false
            }
            // true means show was started, or queued until the activity resumes. It does not mean
            // the ad was displayed.
            return true
        } ?: run {
            // When nothing is cached, a load starts with no callback so that a later call can show
            // the ad. This call still reports failure and returns false.
            if (hasAds(adsId)) {
                getAds(adsId)!!.load(null)
            } else {
                val appOpenAds = MaxAppOpenAds(
                    activity, adsId, timeOut, AdTagBuilder.build("Max", "AppOpen")
                )
                putAds(adsId, appOpenAds)
                appOpenAds.load(null)
            }
            AdsLogger.log(tagAds, " onShowFailed: ", "ads null", "MaxManager", callback, "ads null")
            return false
        }
    }

    fun loadRewardedAds(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback?,
        timeOut: Int,
        tagAds: String
    ) {
        if (hasAds(adsId)) {
            getAds(adsId)!!.load(callback)
        } else {
            val rewardedAds = MaxRewardedAds(
                activity, adsId, timeOut, AdTagBuilder.build("Max", tagAds)
            )
            putAds(adsId, rewardedAds)
            rewardedAds.load(callback)
        }

    }

    fun showRewardAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        reloadWhenDismissOrFail: Boolean,
        timeOut: Int,
        delayShow: Boolean,
    ) {
        getAds(adsId)?.let { ads ->
            if (ads.isShowing()) {
                AdsLogger.log("Reward", " onShowFailed: ", "ads isShowing", "MaxManager", callback, "ads isShowing")
                return
            }

            if (ads.isLoading()) {
                AdsLogger.log("Reward", " onShowFailed: ", "ads isLoading", "MaxManager", callback, "ads isLoading")
                return
            }
            // The flag decides whether the ad reloads itself after dismiss or failure. It is
            // applied before the availability check, so it also governs this attempt.
            if (reloadWhenDismissOrFail) {
                ads.turnOnAutoReload()
            } else {
                ads.turnOffAutoReload()
            }
            if (ads.isAvailable()) {
                ads.setCurrentActivity(activity)
                if (delayShow) {
                    ActivityUtils.runWhenResumed(activity) { ads.show(callback) }
                } else {
                    ads.show(callback)
                }
            } else {
                // An unavailable ad is reloaded right away only when auto reload was requested.
                // Either way, the caller is given the failure.
                if (reloadWhenDismissOrFail) {
                    ads.loadAds()
                }
                AdsLogger.log("Reward", " onShowFailed: ", "ads failed to load", "MaxManager", callback, "ads failed to load")
            }
        } ?: run {
            // A missing rewarded ad is created and loaded with no callback, ready for a later
            // call, while this request fails.
            loadRewardedAds(activity, adsId, null, timeOut, "Reward")
            AdsLogger.log("Reward", " onShowFailed: ", "ads null", "MaxManager", callback, "ads null")
        }
    }

    fun showInterstitialAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        isReloadWhenDismissOrFail: Boolean,
        timeOut: Int,
        delayShow: Boolean,
        tagAds: String = "Interstitial"
    ): Boolean {
        // Returns true only when show runs now or is deferred by delayShow. Every other path
        // reports through AdsLogger with the callback and returns false.
        getAds(adsId)?.let { ads ->
            if (ads.isShowing()) {
                AdsLogger.log(tagAds, " onShowFailed: ", "ads isShowing", "MaxManager", callback, "ads isShowing")
                return false
            }

            if (ads.isLoading()) {
                AdsLogger.log(tagAds, " onShowFailed: ", "ads isLoading", "MaxManager", callback, "ads isLoading")
                return false
            }

            if (isReloadWhenDismissOrFail) {
                ads.turnOnAutoReload()
            } else {
                ads.turnOffAutoReload()
            }

            if (ads.isAvailable()) {
                ads.setCurrentActivity(activity)
                if (delayShow) {
                    ActivityUtils.runWhenResumed(activity) { ads.show(callback) }
                } else {
                    ads.show(callback)
                }
            } else {
                if (isReloadWhenDismissOrFail) {
                    ads.loadAds()
                }
                AdsLogger.log(tagAds, " onShowFailed: ", "ads failed to load", "MaxManager", callback, "ads failed to load")
                return false
            }
        } ?: run {
            // When the interstitial is missing, one is built and loaded with the tag
            // "Interstitial", whatever tagAds was passed.
            preloadInterstitial(activity, adsId, null, timeOut, "Interstitial")
            AdsLogger.log(tagAds, " onShowFailed: ", "ads null", "MaxManager", callback, "ads null")
            return false
        }
        return true
    }

    fun preloadInterstitial(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback?,
        timeOut: Int,
        tagAds: String = "Interstitial"
    ) {
        // Whatever is cached under adsId is reloaded with callback, whatever its type. Otherwise a
        // new interstitial is cached before it starts loading.
        getAds(adsId)?.let { ads ->
            ads.load(callback)
        } ?: run {
            val ads =
                MaxInterstitialAds(
                    activity,
                    adsId,
                    timeOut,
                    AdTagBuilder.build("Max", tagAds)
                )
            putAds(adsId, ads)
            ads.load(callback)
        }
    }

    fun showNativeAds(
        container: FrameLayout,
        idShowAds: String,
        numberRequest: Int
    ) {
        // Here numberRequest is a slot index, not a count. For example, showNativeAds(container,
        // "home", 1) shows the ad that initAndLoad stored as "home_1".
        val idReqAds = "${idShowAds}_$numberRequest"
        getAds(idReqAds)?.let { ads ->
            ads.showAds(container)
        } ?: run {
            AdsLogger.log(idReqAds, " onShowFailed: ", "ads null", "MaxManager")
            return
        }
    }

    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first calls to
         * getInstance still share one instance.
         */
        private val lazyInstance by lazy { MaxAdsManager() }
        fun getInstance(): MaxAdsManager = lazyInstance
        /**
         * Opens AppLovin's mediation debugger screen for the SDK instance tied to context.
         */
        fun showMediationDebugger(context: Context) {
            AppLovinSdk.getInstance(context).showMediationDebugger()
        }
    }
}
