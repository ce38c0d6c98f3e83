/*
 * Routes every ad request of the app through one `Ads` config, which the delayed block in
 * initRemoteConfig picks from a local cache load and a remote fetch and stores in adsStore. Each
 * load, preload or show call first checks premium status and consent, then finds the first config
 * item whose idShowAds matches and checks the global, section and item status flags. It then
 * resolves the ad unit id for the config's adsType and hands off to AdmobManager or MaxAdsManager.
 * showInterstitial also keeps click counters in clickCounters and compares against lastClickTime
 * before showing, and validateConfig checks a config's ranges and ids.
 */
package ads.manager

import ads.admob.AdmobManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ads.AdsCacheManager
import app.ads.max.MaxAdsManager
import com.consent.ConsentManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.Ads
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.type.AdsType
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import premium.PremiumManager
import app.remoteconfig.RemoteConfigManager

object AdsManager {
    /**
     * Written only by the delayed block in initRemoteConfig. Once it is true, the block posted by
     * any later initRemoteConfig call returns at once, so adsStore is chosen and the delayed
     * callbacks run at most once per process.
     */
    private var configLoaded = false
    /**
     * Config read by every lookup below. It is null until the initRemoteConfig timeout runs, and
     * stays null if neither source delivered a config; in that case every call fails with
     * "adsStore null". Only this object assigns it.
     */
    var adsStore: Ads? = null
        private set
    /**
     * Network name given to initSdk, read only by getAdsType. The load and show methods route on
     * adsStore.adsType instead, so the two values can differ if the config names a different
     * network from the SDK that was started.
     */
    private var adsType: String? = null
    /**
     * Epoch milliseconds written through updateLastClickTime. showInterstitial compares the time
     * elapsed since this value with timeoutClick. It starts at 0, so before any update the
     * distance equals the current epoch time.
     */
    private var lastClickTime: Long = 0
    /**
     * Starts false. The code here only ever sets it to true, through setReady, and observers added
     * in observeReady react to true.
     */
    val readyStatus = MutableLiveData(false)
    /**
     * Bound to the main looper, so the config timeout runs on the main thread, where adsStore is
     * assigned and the callbacks are invoked.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts only the SDK matching adsType, either "admob" or "max". Any other value is still
     * stored for getAdsType but starts nothing. It should run before the load methods, which call
     * the network managers directly.
     */
    fun initSdk(context: Context, @AdsType adsType: String) {
        this.adsType = adsType

        when (adsType) {
            "admob" -> {
                AdmobManager.getInstance().initialize(context)
            }

            "max" -> {
                MaxAdsManager.getInstance().initSdk(context)
            }
        }
    }

    /**
     * Starts two config sources at once and settles on one after fetchTimeout milliseconds. The
     * local cache load and the remote fetch each receive a callback object holding its own box to
     * fill, and the delayed block later reads both boxes. onSuccess is handed to both source
     * callbacks and is also called by the delayed block. onFailure is called only by the delayed
     * block, when both boxes are empty. onFetchRemoteConfigComplete goes unchanged to the remote
     * fetch.
     */
    fun initRemoteConfig(
        context: Context, onSuccess: (Ads) -> Unit, onFailure: () -> Unit,
        onFetchRemoteConfigComplete: (FirebaseRemoteConfig) -> Unit
    ) {
        // Ref.ObjectRef is a mutable box: the callback can set its element later, and the delayed
        // block reads whatever is there when it runs.
        val dataLocal = Ref.ObjectRef<Ads?>()
        AdsCacheManager.instance.loadAds(context, AdsSuccessCallback(dataLocal, onSuccess))

        val dataRemote = Ref.ObjectRef<Ads?>()

        // The remote result gets its own box, so the delayed block can tell which source
        // delivered, whichever order the two answer in.
        RemoteConfigManager.getInstance().fetchConfig(context, AdsSuccessCallback(dataRemote, onSuccess), onFetchRemoteConfigComplete)

        // After the timeout, use the remote config if it arrived, otherwise the local one
        mainHandler.postDelayed({
            // A repeated initRemoteConfig call posts another block; that block stops here once the
            // first one has set the flag.
            if (configLoaded) return@postDelayed
            configLoaded = true

            // Example: remote and local both delivered means the remote config is used and
            // "Lib_Use_remote_config" is logged. Remote missing and local present means local is
            // used and "Lib_Use_local" is logged. Both missing means nothing is logged, data is
            // null and onFailure runs.
            val data: Ads? = if (dataRemote.element != null) {
                Firebase.analytics.logEvent("Lib_Use_remote_config", Bundle())
                dataRemote.element
            } else {
                if (dataLocal.element != null) {
                    Firebase.analytics.logEvent("Lib_Use_local", Bundle())
                }
                dataLocal.element
            }

            // adsStore is set before onSuccess or onFailure runs, so code in those callbacks can
            // already call the load and show methods.
            adsStore = data
            if (data == null) {
                onFailure()
            } else {
                onSuccess(data)
            }
        }, fetchTimeout)
    }

    /**
     * Delay in milliseconds before initRemoteConfig picks a config, 6000 by default. It is read
     * when initRemoteConfig posts its block, so a change made after that call does not affect the
     * pending timeout.
     */
    var fetchTimeout: Long = 6000L

    /**
     * Drops this owner's previous observers first, so repeated calls from the same screen do not
     * stack onSuccess calls. LiveData gives an observer its latest value when the owner becomes
     * active, so onSuccess also runs if setReady happened before this call.
     */
    fun observeReady(owner: LifecycleOwner, onSuccess: () -> Unit) {
        readyStatus.removeObservers(owner)

        readyStatus.observe(owner) { ready ->
            if (ready) onSuccess()
        }
    }

    /**
     * The check stops true from being set a second time, so observers are not notified again. Like
     * any LiveData setValue, this must run on the main thread.
     */
    fun setReady() {
        if (readyStatus.value != true) {
            readyStatus.value = true
        }
    }

    /**
     * The only writer of lastClickTime; showInterstitial reads the value but never updates it.
     * Callers pass a time in System.currentTimeMillis units to start a new timeoutClick window.
     */
    fun updateLastClickTime(time: Long) {
        lastClickTime = time
    }

    /**
     * Returns the value given to initSdk, or "unknown" if initSdk has not been called yet.
     */
    fun getAdsType(): String {
        return adsType ?: "unknown"
    }

    /**
     * Removes every readyStatus observer of this owner, including the one added by observeReady.
     */
    fun removeReadyObservers(owner: LifecycleOwner) {
        readyStatus.removeObservers(owner)
    }

    // banner ==========

    fun getBannerStatus(idShowAds: String): Boolean? {
        // Null when no config is loaded. Otherwise true only if the whole config, the banners
        // section and the first banner whose idShowAds matches are all enabled. Example: global
        // on, banners on, no item with that id gives false.
        return adsStore?.let {
            it.status && it.banners.status && it.banners.values.filter { i ->
                i.idShowAds == idShowAds
            }.let { list ->
                if (list.isNotEmpty()) list.first().status else false
            }
        }
    }

    /**
     * Returns the network banner object, or null after calling callback.onLoadFailed with a
     * reason. Only the first banner whose idShowAds matches is used, so later items with the same
     * id are ignored.
     */
    fun loadBanner(
        activity: Activity,
        layout: FrameLayout?,
        idShowAds: String,
        size: AdSize?,
        callback: LoadAdsCallback,
        @LayoutRes shimmerLayoutRes: Int,
        @ColorRes shimmerBaseColor: Int,
        @ColorRes shimmerHighlightColor: Int
    ): BannerAds<*>? {
        // Ads are allowed when the user is not premium and consent either permits ads or GDPR does
        // not apply. Example: not premium, GDPR applies, consent not given gives false on both
        // sides, so onLoadFailed(null) is called. Each check creates new ConsentManager objects.
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            // With no config there is nothing to look up, so the call fails before any network
            // work. This happens before the config timeout has run, or when it found no config.
            if (adsStore == null) {
                callback.onLoadFailed("adsStore null")
                return null
            }

            // Both the global switch and the banners switch must be on. The item's own status is
            // checked after the lookup.
            if (adsStore!!.status && adsStore!!.banners.status) {
                // run is inline, so the return null inside it leaves loadBanner itself, not only
                // the lambda.
                val banner = adsStore!!.banners.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        callback.onLoadFailed("idShowAds error")
                        return null
                    }

                    first()
                }

                if (!banner.status) {
                    callback.onLoadFailed("status false")
                    return null
                }

                // Picks the id field for the config's network. If that id is null, or the network
                // is neither "admob" nor "max", the method returns null.
                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        banner.idAds.idAdmob
                    }

                    "max" -> {
                        banner.idAds.idMax
                    }

                    else -> return null
                } ?: return null


                var adsManager: BannerAds<*>? = null

                when (adsStore!!.adsType) {
                    "admob" -> {
                        // size and banner.collapsibleType are passed only on the admob path; the
                        // max path receives neither.
                        adsManager = AdmobManager.loadBanner(
                            activity,
                            layout,
                            real_id_ads,
                            size,
                            callback,
                            banner.collapsibleType,
                            shimmerLayoutRes,
                            shimmerBaseColor,
                            shimmerHighlightColor
                        )
                    }

                    "max" -> {
                        adsManager = MaxAdsManager.getInstance().loadBanner(
                            activity,
                            layout,
                            real_id_ads,
                            callback,
                            shimmerLayoutRes,
                            shimmerBaseColor,
                            shimmerHighlightColor

                        )
                    }
                }

                return adsManager
            }
            // Reached when the whole config or the banners section is disabled. The caller gets
            // "status false", the same text as for a disabled item.
            callback.onLoadFailed("status false")
        } else {
            // A null message means premium status or consent blocked the request, not the config.
            callback.onLoadFailed(null)
        }

        return null
    }

    // show native

    fun showNativeInContainer(
        activity: Activity,
        container: FrameLayout,
        idShowAds: String,
        position: Int
    ) {
        // Label used only in log lines. This method has no callback, so every failure is reported
        // through Log.d alone.
        val type = "Native $idShowAds-$position"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                return
            }

            // Both the global switch and the natives switch must be on before the item lookup
            // runs.
            if (adsStore!!.status && adsStore!!.natives.status) {
                val adsItem = adsStore!!.natives.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    return
                }

                // No ad unit id is resolved here. The container, idShowAds and position go to the
                // network manager as given, and the lookup above only decides whether to go on.
                when (adsStore!!.adsType) {
                    "admob" -> {
                        AdmobManager.getInstance().showNative(container, idShowAds, position)
                    }

                    "max" -> {
                        MaxAdsManager.getInstance().showNativeAds(container, idShowAds, position)
                    }
                }
                return
            }
            Log.d("AdsManager", "$type onLoadFailed: status false")
        }
    }

    // native ===========

    fun getNativeStatus(idShowAds: String): Boolean? {
        // Same rule as getBannerStatus, over the natives section: null without a config, false
        // when no item matches, otherwise the three status flags combined.
        return adsStore?.let { ads ->
            ads.status && ads.natives.status && ads.natives.values.filter {
                it.idShowAds == idShowAds
            }.let { list ->
                if (list.isNotEmpty()) list.first().status else false
            }
        }
    }

    /**
     * Native counterpart of loadBanner: returns the network native object, or null after
     * onLoadFailed. The matched item's style is required on both network paths.
     */
    fun loadNative(
        activity: Activity,
        layout: FrameLayout?,
        idShowAds: String,
        nativeAdOptions: NativeAdOptions?,
        callback: LoadAdsCallback
    ): NativeAds<*>? {
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                callback.onLoadFailed("adsStore null")
                return null
            }

            if (adsStore!!.status && adsStore!!.natives.status) {
                val nativeItem = adsStore!!.natives.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        callback.onLoadFailed("idShowAds error")
                        return null
                    }

                    first()
                }

                if (!nativeItem.status) {
                    callback.onLoadFailed("status false")
                    return null
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        nativeItem.idAds.idAdmob
                    }

                    "max" -> {
                        nativeItem.idAds.idMax
                    }

                    else -> return null
                } ?: return null

                var adsManager: NativeAds<*>? = null

                when (adsStore!!.adsType) {
                    "admob" -> {
                        // style is unwrapped with !!. validateConfig rejects enabled native items
                        // whose style is null, so configs that passed it meet this.
                        adsManager = AdmobManager.loadNative(
                            activity,
                            layout,
                            real_id_ads,
                            nativeItem.style!!,
                            nativeAdOptions,
                            callback
                        )
                    }

                    "max" -> {
                        adsManager = MaxAdsManager.getInstance().loadNativeAds(
                            activity,
                            layout,
                            real_id_ads,
                            nativeItem.style!!,
                            callback
                        )
                    }
                }

                return adsManager
            }
            callback.onLoadFailed("status false")
        } else {
            callback.onLoadFailed(null)
        }
        return null
    }

    /**
     * Asks the network manager to load native ads ahead of time for one idShowAds, using the
     * resolved ad unit id and the item's style. It returns nothing and has no callback; each early
     * stop is logged under the label "Native <idShowAds>".
     */
    fun preloadNative(
        activity: Activity,
        idShowAds: String,
        adOptions: NativeAdOptions?,
        limit: Int,
        logTiming: Boolean
    ) {
        val type = "Native $idShowAds"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.natives.status) {
                val adsItem = adsStore!!.natives.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    return
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return
                } ?: return

                // limit and logTiming come from the caller here, not from the
                // config, and adOptions only reaches the admob path.
                when (adsStore!!.adsType) {
                    "admob" -> {
                        // idShowAds and the label are passed along with the ad unit id, so the
                        // network manager receives both the config key and the network id.
                        AdmobManager.getInstance().preloadNative(
                            activity,
                            real_id_ads,
                            adsItem.style!!,
                            idShowAds,
                            adOptions,
                            limit,
                            logTiming,
                            type
                        )
                    }

                    "max" -> {
                        MaxAdsManager.getInstance().initAndLoad(
                            activity,
                            real_id_ads,
                            adsItem.style!!,
                            idShowAds,
                            limit,
                            logTiming,
                            type
                        )
                    }
                }
                return
            }
            Log.d("AdsManager", "$type onLoadFailed: status false")
        }
    }

    // interstitial ========

    fun getInterstitialStatus(idShowAds: String): Boolean? {
        // Same rule as getBannerStatus, over the interstitials section.
        return adsStore?.let { ads ->
            ads.status && ads.interstitials.status && ads.interstitials.values.filter {
                it.idShowAds == idShowAds
            }.let { list ->
                if (list.isNotEmpty()) list.first().status else false
            }
        }
    }

    /**
     * Returns the network interstitial object, or null, reporting failures only through Log.d.
     * owner and onStateChange go to the network manager unchanged.
     */
    fun loadInterstitial(
        activity: Activity,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: (AdState) -> Unit
    ): InterstitialAds<*>? {
        val type = "Interstitial"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                return null
            }

            if (adsStore!!.status && adsStore!!.interstitials.status) {
                val adsItem = adsStore!!.interstitials.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        return null
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    return null
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return null
                } ?: return null

                var adsManager: InterstitialAds<*>? = null

                when (adsStore!!.adsType) {
                    "admob" -> {
                        // The item's maxRetryAttempt wins when set; otherwise the section's is
                        // used. Example: item null and section 3 passes 3, while item 1 passes 1.
                        adsManager = AdmobManager.getInstance().loadInterstitial(
                            activity,
                            real_id_ads,
                            owner,
                            onStateChange,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            type
                        )
                    }

                    "max" -> {
                        adsManager = MaxAdsManager.getInstance().loadInterstitial(
                            activity,
                            real_id_ads,
                            owner,
                            onStateChange,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            type
                        )
                    }
                }
                return adsManager
            }
            Log.d("AdsManager", "$type onLoadFailed: status false")
        }
        return null
    }

    /**
     * Same gate and lookup as loadInterstitial. Each failure is also sent to the optional
     * callback, which is passed on to the network manager for the load result.
     */
    fun preloadInterstitial(activity: Activity, idShowAds: String, callback: LoadAdsCallback?) {
        val type = "Interstitial"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                callback?.onLoadFailed("adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.interstitials.status) {
                val adsItem = adsStore!!.interstitials.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        callback?.onLoadFailed("idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    callback?.onLoadFailed("status false")
                    return
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return
                } ?: return

                when (adsStore!!.adsType) {
                    "admob" -> {
                        AdmobManager.getInstance().preloadInterstitial(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            type
                        )
                    }

                    "max" -> {
                        MaxAdsManager.getInstance().preloadInterstitial(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            type
                        )
                    }
                }
                return
            }
            Log.d("AdsManager", "$type onLoadFailed: status false")
            callback?.onLoadFailed("status false")
        } else {
            callback?.onLoadFailed(null)
        }
        return
    }

    /**
     * Decides on each call whether an interstitial may be shown, using a click counter in
     * clickCounters and the time since lastClickTime. If the checks pass, it asks the network
     * manager to show the ad. Each refusal calls callback.onShowFailed with a reason. Count, delay
     * and timeout settings come from the item when set, otherwise from the interstitials section.
     * showReward has no such throttling.
     */
    fun showInterstitial(activity: Activity, idShowAds: String, callback: ShowAdsCallback) {
        val type = "Interstitial"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onShowFailed: adsStore null")
                callback.onShowFailed("adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.interstitials.status) {
                val adsItem = adsStore!!.interstitials.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onShowFailed: idShowAds error")
                        callback.onShowFailed("idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onShowFailed: status false")
                    callback.onShowFailed("status false")
                    return
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return
                } ?: return

                // countClick is the length of the show cycle: a show is tried only when the
                // counter is a multiple of it. validateConfig requires it to be at least 1, which
                // keeps the modulo below from dividing by zero.
                val id_count_click =
                    adsItem.countClick ?: adsStore!!.interstitials.countClick

                // Minimum number of milliseconds since lastClickTime before a show is allowed.
                val id_timeout_click =
                    adsItem.timeoutClick ?: adsStore!!.interstitials.timeoutClick


                // Items without their own click settings share one counter
                val id_store = if (adsItem.countClick == null && adsItem.timeoutClick == null) {
                    "ID_COUNT_CLICK_ALL_INTERSTITIALS"
                } else {
                    // The matched item's idShowAds equals the non-null argument, so this key is
                    // the caller's idShowAds.
                    adsItem.idShowAds ?: return
                }

                // A new counter starts at minus the delay, so the first delayCountClick calls are
                // refused. For the shared key, the delay comes from whichever item creates the key
                // first, and the counter is not reset while the process lives.
                if (clickCounters[id_store] == null) {
                    clickCounters[id_store] =
                        0 - (adsItem.delayCountClick ?: adsStore!!.interstitials.delayCountClick)
                }

                // Delay phase: each refused call raises the counter by one. Example with delay 2
                // and countClick 3: counter -2 is refused, -1 is refused, and 0 goes on to the
                // next checks.
                if (clickCounters[id_store]!! < 0) {
                    val message =
                        "Don't show ads because the delay clicks is ${0 - clickCounters[id_store]!!} ($id_count_click)"
                    clickCounters[id_store] = clickCounters[id_store]!! + 1
                    callback.onShowFailed(message)
                    return
                }

                // Continuing the example, a show at 0 moves the counter to 1. Calls at 1 and 2 are
                // refused and raise it, and the call at 3 is tried, so after the delay every third
                // call may show.
                if (clickCounters[id_store]!! % id_count_click != 0) {
                    val message =
                        "Don't show ads because the number of clicks is ${clickCounters[id_store]} ($id_count_click)"
                    clickCounters[id_store] = clickCounters[id_store]!! + 1
                    callback.onShowFailed(message)

                    return
                }

                // A negative distance, where the clock is behind lastClickTime, skips this check.
                // A refusal here still raises the counter, which shifts the cycle: a call at 3
                // blocked by the timeout leaves 4, so the next try is at 6.
                val distance = System.currentTimeMillis() - lastClickTime
                if (distance >= 0 && distance < id_timeout_click) {
                    val message =
                        "Don't show ads because time between last 2 clicks is $distance ($id_timeout_click)"
                    clickCounters[id_store] = clickCounters[id_store]!! + 1
                    callback.onShowFailed(message)
                    return
                }

                // The network manager reports whether it showed the ad; false leaves the counter
                // unchanged.
                var isShowed = false
                when (adsStore!!.adsType) {
                    "admob" -> {
                        isShowed = AdmobManager.getInstance().showInterstitial(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.autoReload ?: adsStore!!.interstitials.autoReload,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            adsItem.dialogLoading ?: adsStore!!.interstitials.dialogLoading,
                            type,
                        )
                    }

                    "max" -> {
                        isShowed = MaxAdsManager.getInstance().showInterstitialAds(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.autoReload ?: adsStore!!.interstitials.autoReload,
                            adsItem.maxRetryAttempt ?: adsStore!!.interstitials.maxRetryAttempt,
                            adsItem.dialogLoading ?: adsStore!!.interstitials.dialogLoading,
                            type
                        )
                    }
                }

                // Only a shown ad advances the counter. After a failed show at a multiple of
                // countClick, the next call is tried again at the same count.
                if (isShowed)
                    clickCounters[id_store] = clickCounters[id_store]!! + 1
                return
            }

            Log.d("AdsManager", "$type onShowFailed: status false")
            callback.onShowFailed("status false")
        } else {
            callback.onShowFailed(null)
        }
    }

    /**
     * Detaches the owner's observers from the network object of the matching interstitial. No
     * premium, consent or status check runs, so this also works for disabled items. It does
     * nothing without a config, a matching item or an ad unit id for the network.
     */
    fun removeInterstitialObservers(idShowAds: String, owner: LifecycleOwner) {
        if (adsStore == null) return

        val adsItem = adsStore!!.interstitials.values.filter {
            it.idShowAds == idShowAds
        }.run {
            if (isEmpty()) return
            first()
        }

        val real_id_ads = when (adsStore!!.adsType) {
            "admob" -> {
                adsItem.idAds.idAdmob
            }

            "max" -> {
                adsItem.idAds.idMax
            }

            else -> return
        } ?: return

        when (adsStore!!.adsType) {
            "admob" -> {
                AdmobManager.getInstance().removeAdObservers(real_id_ads, owner)
            }

            "max" -> {
                MaxAdsManager.getInstance().removeAdsObservers(real_id_ads, owner)
            }
        }
    }

    // splash

    fun loadSplash(
        activity: Activity,
        splashType: String?,
        owner: LifecycleOwner,
        onStateChange: (AdState) -> Unit
    ): InterstitialAds<*>? {
        // Splash needs no idShowAds: the single splash section supplies the ids, the timeout and
        // the retry limit.
        val type = "Splash"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                return null
            }

            // Both the global switch and the splash switch must be on; splash has no per-item
            // status.
            if (adsStore!!.status && adsStore!!.splash.status) {
                val adsItem = adsStore!!.splash.run {

                    when (adsStore!!.adsType) {
                        "admob" -> {
                            // The splashType argument overrides the configured type. "open"
                            // selects the app-open ids, and any other value selects the
                            // interstitial ids. Example: argument null with config type "inter"
                            // uses idInterAds.
                            if ((splashType ?: adsStore!!.splash.type) == "open") {
                                adsStore!!.splash.idAppOpenAds.idAdmob
                            } else {
                                adsStore!!.splash.idInterAds.idAdmob
                            }
                        }

                        "max" -> {
                            if ((splashType ?: adsStore!!.splash.type) == "open") {
                                adsStore!!.splash.idAppOpenAds.idMax
                            } else {
                                adsStore!!.splash.idInterAds.idMax
                            }
                        }

                        else -> return null
                    }
                }

                // Treats a missing id the same as an empty or whitespace-only one.
                if (adsItem.isNullOrBlank()) {
                    Log.d("AdsManager", "$type onLoadFailed: idAds error")
                    return null
                }


                var adsManager: InterstitialAds<*>? = null

                when (adsStore!!.adsType) {
                    "admob" -> {
                        // The effective type, the resolved id, splash.timeout as a Long and the
                        // splash retry limit go to the network manager. validateConfig only
                        // requires the timeout and retry limit to be non-negative.
                        adsManager = AdmobManager.getInstance().loadSplash(
                            activity,
                            splashType ?: adsStore!!.splash.type,
                            adsItem,
                            adsStore!!.splash.timeout.toLong(),
                            owner,
                            onStateChange,
                            adsStore!!.splash.maxRetryAttempt
                        )
                    }

                    "max" -> {
                        adsManager = MaxAdsManager.getInstance().loadSplashAds(
                            activity,
                            splashType ?: adsStore!!.splash.type,
                            adsItem,
                            adsStore!!.splash.timeout.toLong(),
                            owner,
                            onStateChange,
                            adsStore!!.splash.maxRetryAttempt
                        )
                    }
                }
                return adsManager
            }
            Log.d("AdsManager", "$type onLoadFailed: status false")
        }
        return null
    }

    /**
     * Resolves the splash id the same way as loadSplash, then shows it. callback is wrapped so
     * that each show result is logged to Firebase analytics before being passed on.
     */
    fun showSplash(
        activity: Activity,
        splashType: String?,
        callback: ShowAdsCallback
    ) {
        val type = "Splash"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onShowFailed: adsStore null")
                callback.onShowFailed("adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.splash.status) {
                val adsItem = adsStore!!.splash.run {
                    when (adsStore!!.adsType) {
                        "admob" -> {
                            if ((splashType ?: adsStore!!.splash.type) == "open") {
                                adsStore!!.splash.idAppOpenAds.idAdmob
                            } else {
                                adsStore!!.splash.idInterAds.idAdmob
                            }
                        }

                        "max" -> {
                            if ((splashType ?: adsStore!!.splash.type) == "open") {
                                adsStore!!.splash.idAppOpenAds.idMax
                            } else {
                                adsStore!!.splash.idInterAds.idMax
                            }
                        }

                        else -> return
                    }
                }

                // Same test as isNullOrBlank in loadSplash; the caller gets "idAds error".
                if (adsItem == null || adsItem.trim().isEmpty()) {
                    Log.d("AdsManager", "$type onShowFailed: idAds error")
                    callback.onShowFailed("idAds error")
                    return
                }

                // Taken before the network call, so the logged time covers the whole wait,
                // including any loading, until success or failure.
                val startTime = System.currentTimeMillis()
                // Each override calls the base class first, then forwards to callback. Only
                // success and failure log "Lib_Splash_request", with isShowed true or false and
                // the elapsed milliseconds; closing and rewards are only forwarded.
                val showCallback = object : SplashCallback() {
                    override fun onShowFailed(message: String?) {
                        super.onShowFailed(message)

                        val bundle = Bundle()
                        bundle.putBoolean("isShowed", false)
                        bundle.putLong("time", System.currentTimeMillis() - startTime)
                        Firebase.analytics.logEvent("Lib_Splash_request", bundle)
                        callback.onShowFailed(message)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        callback.onAdClosed()
                    }

                    override fun onGetReward(rewardAmount: Int, rewardType: String) {
                        super.onGetReward(rewardAmount, rewardType)
                        callback.onGetReward(rewardAmount, rewardType)
                    }

                    override fun onShowSuccess() {
                        super.onShowSuccess()

                        val bundle = Bundle()
                        bundle.putBoolean("isShowed", true)
                        bundle.putLong("time", System.currentTimeMillis() - startTime)
                        Firebase.analytics.logEvent("Lib_Splash_request", bundle)
                        callback.onShowSuccess()
                    }
                }

                when (adsStore!!.adsType) {
                    "admob" -> {
                        AdmobManager.getInstance().showSplash(
                            activity,
                            splashType ?: adsStore!!.splash.type,
                            adsItem,
                            adsStore!!.splash.timeout.toLong(),
                            showCallback,
                            adsStore!!.splash.maxRetryAttempt,
                            adsStore!!.splash.dialogLoading
                        )
                    }

                    "max" -> {
                        MaxAdsManager.getInstance().showSplashAds(
                            activity,
                            splashType ?: adsStore!!.splash.type,
                            adsItem,
                            adsStore!!.splash.timeout.toLong(),
                            showCallback,
                            adsStore!!.splash.maxRetryAttempt,
                            adsStore!!.splash.dialogLoading
                        )
                    }
                }

                return
            }
            Log.d("AdsManager", "$type onShowFailed: status false")
            callback.onShowFailed("status false")
        } else {
            callback.onShowFailed(null)
        }
    }

    // reward

    fun getRewardStatus(idShowAds: String): Boolean? {
        // Same rule as getBannerStatus, over the rewards section.
        return adsStore?.let { ads ->
            ads.status && ads.rewards.status && ads.rewards.values.filter {
                it.idShowAds == idShowAds
            }.let { list ->
                if (list.isNotEmpty()) list.first().status else false
            }
        }
    }

    /**
     * Reward counterpart of loadInterstitial, returning the InterstitialAds type. Failures are
     * only logged, and maxRetryAttempt falls back from the item to the rewards section.
     */
    fun loadReward(
        activity: Activity,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: (AdState) -> Unit
    ): InterstitialAds<*>? {
        val type = "Reward"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                return null
            }

            if (adsStore!!.status && adsStore!!.rewards.status) {
                val adsItem = adsStore!!.rewards.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        return null
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    return null
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return null
                } ?: return null

                var adsManager: InterstitialAds<*>? = null

                when (adsStore!!.adsType) {
                    "admob" -> {
                        adsManager = AdmobManager.getInstance().loadReward(
                            activity,
                            real_id_ads,
                            owner,
                            onStateChange,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt
                        )
                    }

                    "max" -> {
                        adsManager = MaxAdsManager.getInstance().getRewardAds(
                            activity,
                            real_id_ads,
                            owner,
                            onStateChange,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt
                        )
                    }
                }

                return adsManager
            }

            Log.d("AdsManager", "$type onLoadFailed: status false")
        }
        return null
    }

    fun removeRewardObservers(idShowAds: String, owner: LifecycleOwner) {
        // Same lookup and behaviour as removeInterstitialObservers, over the rewards section.
        if (adsStore == null) return

        val adsItem = adsStore!!.rewards.values.filter {
            it.idShowAds == idShowAds
        }.run {
            if (isEmpty()) return
            first()
        }

        val real_id_ads = when (adsStore!!.adsType) {
            "admob" -> {
                adsItem.idAds.idAdmob
            }

            "max" -> {
                adsItem.idAds.idMax
            }

            else -> return
        } ?: return

        when (adsStore!!.adsType) {
            "admob" -> {
                AdmobManager.getInstance().removeAdObservers(real_id_ads, owner)
            }

            "max" -> {
                MaxAdsManager.getInstance().removeAdsObservers(real_id_ads, owner)
            }
        }
    }

    /**
     * Reward counterpart of preloadInterstitial: each failure is logged and also sent to the
     * optional callback, which is passed on to the network manager.
     */
    fun preloadReward(activity: Activity, idShowAds: String, callback: LoadAdsCallback?) {
        val type = "Reward"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onLoadFailed: adsStore null")
                callback?.onLoadFailed("adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.rewards.status) {
                val adsItem = adsStore!!.rewards.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onLoadFailed: idShowAds error")
                        callback?.onLoadFailed("idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onLoadFailed: status false")
                    callback?.onLoadFailed("status false")
                    return
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return
                } ?: return

                when (adsStore!!.adsType) {
                    "admob" -> {
                        AdmobManager.getInstance().preloadReward(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt,
                            type
                        )
                    }

                    "max" -> {
                        // The max path uses loadRewardedAds with the same arguments as the admob
                        // preloadReward call.
                        MaxAdsManager.getInstance().loadRewardedAds(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt,
                            type
                        )
                    }

                }

                return
            }

            Log.d("AdsManager", "$type onLoadFailed: status false")
            callback?.onLoadFailed("status false")
        } else {
            callback?.onLoadFailed(null)
        }
    }

    /**
     * Shows a rewarded ad without click counting or timeout: once the gate, lookup and status
     * checks pass, the network manager is called directly. autoReload, maxRetryAttempt and
     * dialogLoading each fall back from the item to the rewards section.
     */
    fun showReward(activity: Activity, idShowAds: String, callback: ShowAdsCallback) {
        val type = "Reward"
        if (!PremiumManager.isPremium() && (ConsentManager(activity).canShowAds(activity) ||
                    !ConsentManager(activity).isGDPR(activity))
        ) {
            if (adsStore == null) {
                Log.d("AdsManager", "$type onShowFailed: adsStore null")
                callback.onShowFailed("adsStore null")
                return
            }

            if (adsStore!!.status && adsStore!!.rewards.status) {
                val adsItem = adsStore!!.rewards.values.filter {
                    it.idShowAds == idShowAds
                }.run {
                    if (isEmpty()) {
                        Log.d("AdsManager", "$type onShowFailed: idShowAds error")
                        callback.onShowFailed("idShowAds error")
                        return
                    }

                    first()
                }

                if (!adsItem.status) {
                    Log.d("AdsManager", "$type onShowFailed: status false")
                    callback.onShowFailed("status false")
                    return
                }

                val real_id_ads = when (adsStore!!.adsType) {
                    "admob" -> {
                        adsItem.idAds.idAdmob
                    }

                    "max" -> {
                        adsItem.idAds.idMax
                    }

                    else -> return
                } ?: return

                // The two paths differ only in the manager called. The ad unit id and the three
                // settings are resolved the same way for both.
                when (adsStore!!.adsType) {
                    "admob" -> {
                        AdmobManager.getInstance().showReward(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.autoReload ?: adsStore!!.rewards.autoReload,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt,
                            adsItem.dialogLoading ?: adsStore!!.rewards.dialogLoading)
                    }

                    "max" -> {
                        MaxAdsManager.getInstance().showRewardAds(
                            activity,
                            real_id_ads,
                            callback,
                            adsItem.autoReload ?: adsStore!!.rewards.autoReload,
                            adsItem.maxRetryAttempt ?: adsStore!!.rewards.maxRetryAttempt,
                            adsItem.dialogLoading ?: adsStore!!.rewards.dialogLoading
                        )
                    }
                }

                return
            }

            Log.d("AdsManager", "$type onShowFailed: status false")
            callback.onShowFailed("status false")
        } else {
            callback.onShowFailed(null)
        }
    }

    // validate

    @Throws(Exception::class)
    fun validateConfig(config: Ads) {
        // A disabled config is accepted as it is, with no further checks. Each section is checked
        // only when its own status is true, and within it only enabled items. The first problem
        // found throws an Exception whose message names the field path.
        if (!config.status) return

        // adsType must be exactly "admob" or "max". Only the id field for that network is required
        // below; the other may be empty.
        if (config.adsType != "admob" && config.adsType != "max") {
            throw Exception("adsType error")
        }

        // An id counts as missing when it is null or only whitespace; every id check below uses
        // the same test.
        config.appOpen.let {
            if (it.status) {
                if (config.adsType == "admob" && (it.idAds.idAdmob == null || it.idAds.idAdmob!!.trim().isEmpty())) {
                    throw Exception("appOpen.idAds.idAdmob error")
                }

                if (config.adsType == "max" && (it.idAds.idMax == null || it.idAds.idMax!!.trim().isEmpty())) {
                    throw Exception("appOpen.idAds.idMax error")
                }
            }
        }

        config.splash.let {
            if (it.status) {
                // Negative values are rejected; a timeout or retry limit of 0 passes.
                if (it.timeout < 0) {
                    throw Exception("splash.timeout < 0")
                }

                if (it.maxRetryAttempt < 0) {
                    throw Exception("splash.maxRetryAttempt < 0")
                }

                // splash.type must be "inter" or "open", and only the ids for that type are
                // checked. The splashType argument of loadSplash and showSplash is not covered
                // here.
                if (it.type == "inter") {
                    if (config.adsType == "admob" && (it.idInterAds.idAdmob == null || it.idInterAds.idAdmob!!.trim().isEmpty())) {
                        throw Exception("splash.idInterAds.idAdmob error")
                    }

                    if (config.adsType == "max" && (it.idInterAds.idMax == null || it.idInterAds.idMax!!.trim().isEmpty())) {
                        throw Exception("splash.idInterAds.idMax error")
                    }
                } else if (it.type == "open") {
                    if (config.adsType == "admob" && (it.idAppOpenAds.idAdmob == null || it.idAppOpenAds.idAdmob!!.trim().isEmpty())) {
                        throw Exception("splash.idAppOpenAds.idAdmob error")
                    }

                    if (config.adsType == "max" && (it.idAppOpenAds.idMax == null || it.idAppOpenAds.idMax!!.trim().isEmpty())) {
                        throw Exception("splash.idAppOpenAds.idMax error")
                    }
                } else {
                    throw Exception("splash.type error")
                }
            }
        }

        config.interstitials.let {
            if (it.status) {
                // showInterstitial divides by countClick, so it must be at least 1. The delay,
                // timeout and retry limit may be 0.
                if (it.countClick < 1) {
                    throw Exception("interstitials.countClick < 1")
                }

                if (it.delayCountClick < 0) {
                    throw Exception("interstitials.delayCountClick < 0")
                }

                if (it.timeoutClick < 0) {
                    throw Exception("interstitials.timeoutClick < 0")
                }

                if (it.maxRetryAttempt < 0) {
                    throw Exception("interstitials.maxRetryAttempt < 0")
                }

                // Item overrides are checked only when set; null values fall back to the section
                // values checked above. Example message for the third item:
                // "interstitials.values[2].idShowAds error".
                it.values.forEachIndexed { index, interstitial ->
                    interstitial.let { v ->
                        if (v.status) {
                            if (config.adsType == "admob" && (v.idAds.idAdmob == null || v.idAds.idAdmob!!.trim().isEmpty())) {
                                throw Exception("interstitials.values[$index].idAds.idAdmob error")
                            }

                            if (config.adsType == "max" && (v.idAds.idMax == null || v.idAds.idMax!!.trim().isEmpty())) {
                                throw Exception("interstitials.values[$index].idAds.idMax error")
                            }

                            // idShowAds is the lookup key used by every method above, so every
                            // enabled item must have a non-blank one.
                            if (v.idShowAds == null || v.idShowAds!!.trim().isEmpty()) {
                                throw Exception("interstitials.values[$index].idShowAds error")
                            }

                            if (v.countClick != null && v.countClick!! < 1) {
                                throw Exception("interstitials.values[$index].countClick < 1")
                            }

                            if (v.delayCountClick != null && v.delayCountClick!! < 0) {
                                throw Exception("interstitials.values[$index].delayCountClick < 0")
                            }

                            if (v.timeoutClick != null && v.timeoutClick!! < 0) {
                                throw Exception("interstitials.values[$index].timeoutClick < 0")
                            }

                            if (v.maxRetryAttempt != null && v.maxRetryAttempt!! < 0) {
                                throw Exception("interstitials.values[$index].maxRetryAttempt < 0")
                            }
                        }
                    }
                }
            }
        }


        // Rewards have no click settings, so only the retry limits and ids are checked.
        config.rewards.let {
            if (it.status) {
                if (it.maxRetryAttempt < 0) {
                    throw Exception("rewards.maxRetryAttempt < 0")
                }

                it.values.forEachIndexed { index, reward ->
                    reward.let { v ->
                        if (v.status) {
                            if (config.adsType == "admob" && (v.idAds.idAdmob == null || v.idAds.idAdmob!!.trim().isEmpty())) {
                                throw Exception("rewards.values[$index].idAds.idAdmob error")
                            }

                            if (config.adsType == "max" && (v.idAds.idMax == null || v.idAds.idMax!!.trim().isEmpty())) {
                                throw Exception("rewards.values[$index].idAds.idMax error")
                            }

                            if (v.idShowAds == null || v.idShowAds!!.trim().isEmpty()) {
                                throw Exception("rewards.values[$index].idShowAds error")
                            }

                            if (v.maxRetryAttempt != null && v.maxRetryAttempt!! < 0) {
                                throw Exception("rewards.values[$index].maxRetryAttempt < 0")
                            }
                        }
                    }
                }
            }
        }

        // Banners and natives have no section-level numbers to check, only per-item ids.
        config.banners.let {
            if (it.status) {
                it.values.forEachIndexed { index, banner ->
                    banner.let { v ->
                        if (v.status) {
                            if (config.adsType == "admob" && (v.idAds.idAdmob == null || v.idAds.idAdmob!!.trim().isEmpty())) {
                                throw Exception("banners.values[$index].idAds.idAdmob error")
                            }

                            if (config.adsType == "max" && (v.idAds.idMax == null || v.idAds.idMax!!.trim().isEmpty())) {
                                throw Exception("banners.values[$index].idAds.idMax error")
                            }

                            if (v.idShowAds == null || v.idShowAds!!.trim().isEmpty()) {
                                throw Exception("banners.values[$index].idShowAds error")
                            }
                        }
                    }
                }
            }
        }

        config.natives.let {
            if (it.status) {
                it.values.forEachIndexed { index, native ->
                    native.let { v ->
                        if (v.status) {
                            if (config.adsType == "admob" && (v.idAds.idAdmob == null || v.idAds.idAdmob!!.trim().isEmpty())) {
                                throw Exception("natives.values[$index].idAds.idAdmob error")
                            }

                            if (config.adsType == "max" && (v.idAds.idMax == null || v.idAds.idMax!!.trim().isEmpty())) {
                                throw Exception("natives.values[$index].idAds.idMax error")
                            }

                            if (v.idShowAds == null || v.idShowAds!!.trim().isEmpty()) {
                                throw Exception("natives.values[$index].idShowAds error")
                            }

                            // loadNative and preloadNative unwrap style with !!; this check backs
                            // that for enabled items.
                            if (v.style == null) {
                                throw Exception("natives.values[$index].style is null")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One counter per key: either an item's idShowAds or the shared key used for items without
     * their own click settings. showInterstitial creates entries on first use, and this object
     * never removes or resets them, even when adsStore changes.
     */
    private val clickCounters = HashMap<String, Int>()
}
