/*
 * Wraps the Google Mobile Ads SDK around the ad registry inherited from BaseAdsManager. Each
 * interstitial, rewarded, app-open or native ad object is stored under a key with putAds and found
 * again with getAds, so later load and show calls reuse the same object. Load methods create an
 * object or reload the stored one. Show methods refuse when the stored ad is missing, showing,
 * loading or not available, pass the reason to AdsLogger, and otherwise bind the activity and
 * show. Splash flows share the base class's done flag and timeout handler: the two timeout
 * callbacks and the show branch of showSplash each check and set the flag, so only the first of
 * them acts.
 */
package ads.admob

import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import core.BaseAds
import ads.manager.AdsLogger
import ads.manager.AdsManager
import ads.manager.BaseAdsManager
import ads.manager.SplashCallback
import ads.utils.ActivityUtils
import app.ads2.AdMobBanner
import app.ads2.AdMobInterstitial
import app.ads2.AppOpenAdsImpl
import app.ads2.NativeAdsImpl
import app.ads2.AdMobRewarded
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Callers that go through getInstance share one object, so they also share the inherited registry,
 * done flag and timeout handler.
 */
class AdmobManager : BaseAdsManager() {
    fun initialize(context: Context) {
        BaseAdsManager.setup(context)
        // WebView.setDataDirectorySuffix exists from API 28, and from that level Android does not
        // let several processes of one app share a WebView data directory. Each process whose name
        // differs from the package name therefore gets a suffix named after that process. The main
        // process keeps the default directory.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName: String? = ActivityUtils.getProcessName(context)
            if (processName != null && context.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // The completion listener is empty, so nothing here waits for SDK initialization to finish
        // before later load calls.
        MobileAds.initialize(context) { }
    }

    /**
     * Whether showing an interstitial with this ad unit restarts AdsManager's click interval: true
     * for the configured interstitial placements, not for the splash.
     */
    fun shouldTrackShowTime(adsId: String): Boolean =
        AdsManager.adsStore?.interstitials?.values?.any { it.idAds.idAdmob == adsId } == true

    /**
     * An object already stored under adsId is reloaded whatever its type. Only a missing key
     * creates an AdMobInterstitial, which is stored before loading so that later calls find it.
     */
    fun preloadInterstitial(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback?,
        maxRetries: Int,
        tagAds: String
    ) {
        val ads: BaseAds<*>? = getAds(adsId)
        if (ads != null) {
            ads.load(callback)
        } else {
            val newAds: BaseAds<InterstitialAd> =
                AdMobInterstitial(
                    activity, adsId, maxRetries,
                    AdTagBuilder.build("Admob", tagAds)
                )
            putAds(adsId, newAds)
            newAds.load(callback)
        }
    }

    /**
     * Follows the same reuse-or-create rule as preloadInterstitial but creates an AdMobRewarded
     * for a missing key.
     */
    fun preloadReward(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback?,
        maxRetries: Int,
        tagAds: String
    ) {
        val ads: BaseAds<*>? = getAds(adsId)
        if (ads != null) {
            ads.load(callback)
        } else {
            val newAds: BaseAds<RewardedAd> =
                AdMobRewarded(
                    activity, adsId, maxRetries,
                    AdTagBuilder.build("Admob", tagAds)
                )
            putAds(adsId, newAds)
            newAds.load(callback)
        }
    }

    /**
     * Keeps up to limit native slots for one screen position filled with ads from adsId. A missing
     * slot is created and loaded, and a slot that is showing is destroyed and reloaded so that the
     * next showNative gets a fresh ad. A slot that is neither loading nor showing is only logged
     * and left as it is.
     */
    fun preloadNative(
        activity: Activity,
        adsId: String,
        styleId: Int,
        idShowAds: String,
        adOptions: NativeAdOptions?,
        limit: Int,
        logTiming: Boolean,
        tagAds: String
    ) {
        // Without a layout registered for styleId, no slot is created or reloaded.
        val styleNativeAdsStorage = BaseAdsManager.getNativeLayout(styleId)
        if (styleNativeAdsStorage == null) {
            AdsLogger.log(
                tagAds,
                " onLoadFailed: ",
                "styleNativeAdsStorage null",
                "AdmobManager"
            )
            return
        }
        run {
            var i: Int = 0
            // Slots are keyed idShowAds_i. For example, idShowAds "home" with limit 3
            // gives "home_0", "home_1" and "home_2". A value of zero or less creates no slots.
            while (i < limit) {
                val id = idShowAds + "_" + i
                var ads = getAds(id)
                if (ads == null) {
                    ads = NativeAdsImpl(
                        activity, null,
                        styleNativeAdsStorage, adsId, adOptions,
                        logTiming, id
                    )
                    putAds(id, ads)
                    ads.load()
                } else {
                    if (ads.isLoading()) {
                        AdsLogger.log(
                            id,
                            " onLoadFailed: ",
                            "ads.isLoading = true",
                            "AdmobManager"
                        )
                        // Returning here ends the whole loop, not just this slot. For example,
                        // with limit 3 and home_1 still loading, home_0 is handled, home_1 is
                        // logged and home_2 is neither checked nor created in this call.
                        return
                    } else if (ads.isShowing()) {
                        (ads as NativeAds<*>).destroyAds()
                        ads.load()
                    } else {
                        AdsLogger.log(
                            id,
                            " onLoadFailed: ",
                            "ads.isShowing = false",
                            "AdmobManager"
                        )
                    }
                }
                i++
            }
        }
    }

    /**
     * Returns true once the show has been started or scheduled, not when the ad has appeared.
     * Every false return first passes the reason, together with showAdsCallback, to AdsLogger.log.
     */
    fun showInterstitial(
        activity: Activity,
        adsId: String,
        showAdsCallback: ShowAdsCallback,
        preloadIfNeeded: Boolean,
        preloadMaxRetries: Int,
        waitUntilPageResumed: Boolean,
        tagAds: String
    ): Boolean {
        val ads = getAds(adsId)
        // A missing ad starts a background preload with no callback and the fixed tag Interstitial
        // so that a later call can find it, but this call still fails.
        if (ads == null) {
            preloadInterstitial(
                activity, adsId, null, preloadMaxRetries,
                "Interstitial"
            )
            AdsLogger.log(tagAds, " onShowFailed: ", "ads null", "AdmobManager", showAdsCallback, "ads null")
            return false
        } else if (ads.isShowing()) {
            AdsLogger.log(tagAds, " onShowFailed: ", "ads isShowing", "AdmobManager", showAdsCallback, "ads isShowing")
            return false
        } else if (ads.isLoading()) {
            AdsLogger.log(tagAds, " onShowFailed: ", "ads isLoading", "AdmobManager", showAdsCallback, "ads isLoading")
            return false
        }

        // Auto reload follows preloadIfNeeded and is set before the availability check, so the
        // setting holds even when this call then fails.
        if (preloadIfNeeded) ads.turnOnAutoReload()
        else ads.turnOffAutoReload()

        if (!ads.isAvailable()) {
            // A stored but unavailable ad is reloaded only when preloadIfNeeded is true.
            if (preloadIfNeeded) ads.loadAds()
            AdsLogger.log(
                tagAds, " onShowFailed: ", "ads failed to load", "AdmobManager", showAdsCallback,
                "ads failed to load"
            )
            return false
        }

        ads.setCurrentActivity(activity)
        if (waitUntilPageResumed) {
            // When waitUntilPageResumed is true the show is deferred until the activity resumes,
            // yet true is returned at once.
            ActivityUtils.runWhenResumed(activity) { ads.show(showAdsCallback) }
        } else ads.show(showAdsCallback)
        return true
    }

    /**
     * Returns the stored or new interstitial and registers an observer, tied to lifecycleOwner,
     * that forwards each readiness status to onStatusChanged. Each call with the same owner adds
     * another observer, which is why loadSplash calls removeAdObservers first.
     */
    fun loadInterstitial(
        activity: Activity,
        adsId: String,
        lifecycleOwner: LifecycleOwner,
        onStatusChanged: (InterstitialAds.Status) -> Unit,
        preloadMaxRetries: Int,
        tagAds: String
    ): InterstitialAds<*> {
        val ads = getAds(adsId)
        if (ads != null) {
            ads.load()
            // The stored object must implement InterstitialAds, or this cast throws
            // ClassCastException.
            val interstitialAds = ads as InterstitialAds<*>
            interstitialAds.isReadyShowAds()
                .observe(lifecycleOwner) { status -> onStatusChanged(status) }
            return interstitialAds
        }

        val newAds: InterstitialAds<InterstitialAd> = AdMobInterstitial(
            activity, adsId, preloadMaxRetries,
            AdTagBuilder.build("Admob", tagAds)
        )
        putAds(adsId, newAds)
        newAds.load()
        newAds.isReadyShowAds().observe(lifecycleOwner) { status -> onStatusChanged(status) }
        return newAds
    }

    /**
     * Runs the same checks as showInterstitial but returns nothing, so a caller learns of failure
     * only through showAdsCallback. It always logs under the tag Reward.
     */
    fun showReward(
        activity: Activity,
        adsId: String,
        showAdsCallback: ShowAdsCallback,
        preloadIfNeeded: Boolean,
        preloadMaxRetries: Int,
        waitUntilPageResumed: Boolean
    ) {
        val ads = getAds(adsId)
        if (ads == null) {
            preloadReward(activity, adsId, null, preloadMaxRetries, "Reward")
            AdsLogger.log("Reward", " onShowFailed: ", "ads null", "AdmobManager", showAdsCallback, "ads null")
            return
        } else if (ads.isShowing()) {
            AdsLogger.log("Reward", " onShowFailed: ", "ads isShowing", "AdmobManager", showAdsCallback, "ads isShowing")
            return
        } else if (ads.isLoading()) {
            AdsLogger.log("Reward", " onShowFailed: ", "ads isLoading", "AdmobManager", showAdsCallback, "ads isLoading")
            return
        }
        if (preloadIfNeeded) ads.turnOnAutoReload()
        else ads.turnOffAutoReload()

        if (!ads.isAvailable()) {
            if (preloadIfNeeded) ads.loadAds()
            AdsLogger.log(
                "Reward", " onShowFailed: ", "ads failed to load", "AdmobManager", showAdsCallback,
                "ads failed to load"
            )
            return
        }

        ads.setCurrentActivity(activity)
        if (waitUntilPageResumed) {
            // ShowRewardWhenReady carries the ad and the callback into the deferred run.
            ActivityUtils.runWhenResumed(
                activity, ShowRewardWhenReady(ads, showAdsCallback)
            )
        } else ads.show(showAdsCallback)
    }

    /**
     * The two branches wrap onStatusChanged in different listener types:
     * ExistingRewardStatusListener for a stored ad and NewRewardStatusListener for a new one. Each
     * observed status passes through that wrapper.
     */
    fun loadReward(
        activity: Activity,
        adsId: String,
        lifecycleOwner: LifecycleOwner,
        onStatusChanged: (InterstitialAds.Status) -> Unit,
        preloadMaxRetries: Int
    ): InterstitialAds<*> {
        val ads = getAds(adsId)
        if (ads != null) {
            ads.load()
            val interstitialAds = ads as InterstitialAds<*>
            val listener = ExistingRewardStatusListener(onStatusChanged)
            interstitialAds.isReadyShowAds()
                .observe(lifecycleOwner) { status -> listener(status) }
            return interstitialAds
        }

        // New rewarded ads always get the tag built from Admob and Reward, since this method takes
        // no tag argument.
        val newAds: InterstitialAds<RewardedAd> = AdMobRewarded(
            activity, adsId, preloadMaxRetries,
            AdTagBuilder.build("Admob", "Reward")
        )
        putAds(adsId, newAds)
        newAds.load()
        val listener = NewRewardStatusListener(onStatusChanged)
        newAds.isReadyShowAds()
            .observe(lifecycleOwner) { status -> listener(status) }
        return newAds
    }

    /**
     * Follows the pattern of loadInterstitial but creates an AppOpenAdsImpl for a missing key.
     */
    fun loadAppOpen(
        activity: Activity,
        adsId: String,
        lifecycleOwner: LifecycleOwner,
        splashStateListener: (InterstitialAds.Status) -> Unit,
        preloadMaxRetries: Int,
        tagAds: String
    ): InterstitialAds<*> {
        val ads = getAds(adsId)
        if (ads != null) {
            ads.load()
            val interstitialAds = ads as InterstitialAds<*>
            interstitialAds.isReadyShowAds()
                .observe(
                    lifecycleOwner
                ) { status -> splashStateListener(status) }
            return interstitialAds
        }
        val newAds: InterstitialAds<AppOpenAd> = AppOpenAdsImpl(
            activity, adsId, preloadMaxRetries,
            AdTagBuilder.build("Admob", tagAds)
        )
        putAds(adsId, newAds)
        newAds.load()
        newAds.isReadyShowAds()
            .observe(
                lifecycleOwner
            ) { status -> splashStateListener(status) }
        return newAds
    }

    /**
     * Starts a splash load and returns the observed ad, or null when type is neither open nor
     * inter. For such a type, for example "banner", the timeout is still posted, so
     * splashStateListener later receives ERROR unless the done flag has been set by then.
     */
    fun loadSplash(
        activity: Activity, type: String, adsId: String,
        timeout: Long,
        lifecycleOwner: LifecycleOwner,
        splashStateListener: (InterstitialAds.Status) -> Unit,
        preloadMaxRetries: Int
    ): InterstitialAds<*>? {
        // Clearing the flag and removing pending timeouts keeps a previous splash's timer from
        // ending this one.
        setSplashDone(false)
        getTimeoutHandler().removeCallbacksAndMessages(null)
        // Reports an error if the splash ad has not been handled before the timeout
        getTimeoutHandler().postDelayed(
            {
                onSplashTimeout(
                    activity,
                    "Splash",
                    splashStateListener
                )
            },
            timeout
        )

        // Status events reach the caller through SplashStateListener, which is given this manager
        // and the activity.
        val splashLoadCallback = SplashStateListener(this, activity, splashStateListener)

        // Observers left on this owner from an earlier splash are dropped first. Otherwise the
        // load call below would add a second observer, and an older listener would keep receiving
        // statuses.
        removeAdObservers(adsId, lifecycleOwner)
        if (type == "open") {
            return loadAppOpen(
                activity, adsId, lifecycleOwner, splashLoadCallback, preloadMaxRetries,
                AdTagBuilder.build("Splash", "AppOpen")
            )
        } else if (type == "inter") {
            return loadInterstitial(
                activity, adsId, lifecycleOwner, splashLoadCallback, preloadMaxRetries,
                AdTagBuilder.build("Splash", "Interstitial")
            )
        }
        return null
    }

    /**
     * Handles the splash in two phases. With nothing stored under adsId, it arms a show timeout
     * and loads the ad with a SplashLoadCallback that carries everything needed to show it. With
     * an ad stored, it shows at once, at most once per splash, and drops the ad from the registry
     * when the show starts.
     */
    fun showSplash(
        activity: Activity,
        type: String,
        adsId: String,
        timeout: Long,
        splashCallback: SplashCallback,
        preloadMaxRetries: Int,
        waitUntilPageResumed: Boolean
    ) {
        var showOk = false
        setSplashDone(false)
        if (!hasAds(adsId)) {
            getTimeoutHandler().removeCallbacksAndMessages(null)
            // Reports a show failure if the splash ad has not been handled before the timeout
            getTimeoutHandler().postDelayed(
                {
                    onShowTimeout(
                        activity, "Splash",
                        splashCallback
                    )
                },
                timeout
            )

            // SplashLoadCallback receives this manager plus the type, id, callback and options
            // that a later show needs.
            val loadCallback: SplashLoadCallback = SplashLoadCallback(
                this, activity, type,
                adsId, splashCallback, preloadMaxRetries, waitUntilPageResumed
            )

            if (type == "open") {
                val tagAds = "Splash" + "AppOpen"
                if (hasAds(adsId)) {
                    getAds(adsId)!!.load(loadCallback)
                } else {
                    val newAds: BaseAds<AppOpenAd> = AppOpenAdsImpl(
                        activity, adsId, preloadMaxRetries,
                        AdTagBuilder.build("Admob", tagAds)
                    )
                    putAds(adsId, newAds)
                    newAds.load(loadCallback)
                }
            } else if (type == "inter") {
                val tagAds = AdTagBuilder.build("Splash", "Interstitial")
                // preloadInterstitial reuses any object already stored under adsId and passes
                // loadCallback to its load.
                preloadInterstitial(
                    activity, adsId, loadCallback, preloadMaxRetries,
                    tagAds
                )
            }
        } else {
            // A repeated call after the splash was shown or timed out does nothing.
            if (isSplashDone()) return
            setSplashDone(true)
            // The show path cancels the pending show timeout so that it cannot report a failure
            // after the ad has been handled.
            getTimeoutHandler().removeCallbacksAndMessages(null)
            if (type == "open") {
                val tagAds = AdTagBuilder.build("Splash", "AppOpen")
                showOk = showAppOpen(
                    activity, adsId, splashCallback,
                    preloadMaxRetries, waitUntilPageResumed, tagAds
                )
            } else if (type == "inter") {
                val tagAds = AdTagBuilder.build("Splash", "Interstitial")
                // The false argument turns auto reload off for the splash interstitial and keeps
                // an unavailable ad from being reloaded here.
                showOk = showInterstitial(
                    activity, adsId, splashCallback,
                    false,
                    preloadMaxRetries,
                    waitUntilPageResumed,
                    tagAds
                )
            }
            // Only a show that starts removes the ad from the registry; a failed show leaves it
            // stored under adsId.
            if (showOk) removeAds(adsId)
        }
    }

    /**
     * Shows the slot's ad in container, and a slot that doesn't exist is only logged. For example,
     * idShowAds "home" with positionShow 2 reads the key "home_2".
     */
    fun showNative(container: FrameLayout, idShowAds: String, positionShow: Int) {
        // The key must match the slot scheme used by preloadNative, so positionShow runs from 0 to
        // limit - 1.
        val id = idShowAds + "_" + positionShow
        val ads = getAds(id)
        if (ads == null) {
            AdsLogger.log(
                id,
                " onShowFailed: ",
                "ads null",
                "AdmobManager"
            )
            return
        }
        ads.showAds(container)
    }

    /**
     * Does nothing when no ad is stored. Otherwise the stored object must implement
     * InterstitialAds, or the cast throws.
     */
    fun removeAdObservers(adsId: String, lifecycleOwner: LifecycleOwner) {
        val ads = getAds(adsId)
        if (ads == null) {
            return
        }
        (ads as InterstitialAds<*>).isReadyShowAds().removeObservers(lifecycleOwner)
    }

    /**
     * Works like showInterstitial except that auto reload is always turned off and an unavailable
     * ad is not reloaded here. A missing ad starts a load with no callback, and this call still
     * returns false.
     */
    fun showAppOpen(
        activity: Activity,
        adsId: String,
        showAdsCallback: ShowAdsCallback,
        preloadMaxRetries: Int,
        waitUntilPageResumed: Boolean,
        tagAds: String
    ): Boolean {
        val ads = getAds(adsId)
        if (ads == null) {
            if (hasAds(adsId)) {
                getAds(adsId)!!.load(null)
            } else {
                // The new object's tag is always built from Admob and AppOpen, whatever tagAds
                // holds.
                val newAds: BaseAds<AppOpenAd> = AppOpenAdsImpl(
                    activity, adsId, preloadMaxRetries,
                    AdTagBuilder.build(
                        "Admob",
                        "AppOpen"
                    )
                )
                putAds(adsId, newAds)
                newAds.load(null)
            }
            AdsLogger.log(tagAds, " onShowFailed: ", "ads null", "AdmobManager", showAdsCallback, "ads null")
            return false
        } else if (ads.isShowing()) {
            AdsLogger.log(tagAds, " onShowFailed: ", "ads isShowing", "AdmobManager", showAdsCallback, "ads isShowing")
            return false
        } else if (ads.isLoading()) {
            AdsLogger.log(tagAds, " onShowFailed: ", "ads isLoading", "AdmobManager", showAdsCallback, "ads isLoading")
            return false
        }

        ads.turnOffAutoReload()

        if (!ads.isAvailable()) {
            AdsLogger.log(
                tagAds, " onShowFailed: ", "ads failed to load", "AdmobManager", showAdsCallback,
                "ads failed to load"
            )
            return false
        }

        ads.setCurrentActivity(activity)
        if (waitUntilPageResumed) {
            ActivityUtils.runWhenResumed(activity, ShowAppOpenWhenReady(ads, showAdsCallback))
        } else ads.show(showAdsCallback)
        return true
    }

    /**
     * Runs from the timeout posted by loadSplash. The flag makes it a no-op once the splash has
     * been handled, and setting it stops later paths. ERROR reaches the listener only while the
     * activity is neither destroyed nor finishing, but the flag is set in both cases.
     */
    private fun onSplashTimeout(
        activity: Activity,
        tagAds: String,
        splashStateListener: (InterstitialAds.Status) -> Unit
    ) {
        if (isSplashDone()) return
        setSplashDone(true)
        if (!activity.isDestroyed && !activity.isFinishing) {
            AdsLogger.log(tagAds, " onLoadFailed: ", "Ad request timed out", "AdmobManager")
            splashStateListener(InterstitialAds.Status.ERROR)
        }
    }

    /**
     * Runs from the timeout posted by showSplash and follows the same flag rule as
     * onSplashTimeout. The timeout failure is logged with splashCallback only while the activity
     * is still alive.
     */
    private fun onShowTimeout(
        activity: Activity,
        tagAds: String,
        splashCallback: ShowAdsCallback
    ) {
        if (isSplashDone()) return
        setSplashDone(true)
        if (!activity.isDestroyed && !activity.isFinishing)
            AdsLogger.log(
                tagAds, " onShowFailed: ", "Ad request timed out", "AdmobManager", splashCallback,
                "Ad request timed out"
            )
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance
         * receive one instance.
         */
        private val lazyInstance = lazy { AdmobManager() }

        @JvmStatic
        fun openAdInspector(context: Context) {
            // Opens the SDK's ad inspector with an empty close listener.
            MobileAds.openAdInspector(context) { }
        }

        fun getInstance(): AdmobManager {
            return lazyInstance.value
        }

        /**
         * The banner is not stored in the registry: each call builds a new AdMobBanner that the
         * caller keeps. The load starts before the shimmer is enabled on the same container.
         */
        @JvmStatic
        fun loadBanner(
            activity: Activity, container: FrameLayout?, adsId: String,
            adSize: AdSize?,
            loadAdsCallback: LoadAdsCallback,
            position: String?,
            @LayoutRes shimmerId: Int,
            @ColorRes shimmerColor: Int,
            @ColorRes shimmerBgColor: Int
        ): AdMobBanner {
            val bannerProvider = AdMobBanner(
                activity, container, adsId, adSize, position,
                AdTagBuilder.build("Admob", "Banner")
            )
            bannerProvider.load(loadAdsCallback)
            bannerProvider.enableShimmer(
                container, shimmerId, shimmerColor,
                shimmerBgColor
            )
            return bannerProvider
        }

        /**
         * Returns null after reporting onLoadFailed when styleId has no registered layout.
         * Otherwise it returns a new NativeAdsImpl, not stored in the registry, that loads into
         * container with a shimmer shown.
         */
        @JvmStatic
        fun loadNative(
            activity: Activity, container: FrameLayout?, adsId: String, styleId: Int,
            adOptions: NativeAdOptions?, loadAdsCallback: LoadAdsCallback
        ): NativeAdsImpl? {
            val styleNativeAdsStorage = BaseAdsManager.getNativeLayout(styleId)
            if (styleNativeAdsStorage == null) {
                loadAdsCallback.onLoadFailed("styleNativeAdsStorage null")
                return null
            }
            val nativeProvider = NativeAdsImpl(
                activity, container, styleNativeAdsStorage, adsId, adOptions,
                AdTagBuilder.build("Admob", "Native")
            )
            nativeProvider.load(loadAdsCallback)
            nativeProvider.enableShimmer()
            return nativeProvider
        }
    }
}
