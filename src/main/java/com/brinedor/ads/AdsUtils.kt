package com.brinedor.ads

import ads.admob.AdmobManager
import ads.manager.AdsManager
import ads.manager.BaseAdsManager
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsCacheManager
import app.ads.max.MaxAdsManager
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.brinedor.proxads.R
import app.remoteconfig.RemoteConfigManager
import ads.utils.ActivityUtils
import progress.SpinnerDialog

/**
 * Keeps this object and its members from being removed or renamed by the shrinker, so Java callers
 * and reflection still find them.
 */
@Keep
object AdsUtils {

    @JvmField
    val shimmerBanner = R.layout.shimmer_banner

    @JvmField
    val shimmerBaseColor = R.color.shimmer_base_color

    @JvmField
    val shimmerHighlightColor = R.color.shimmer_highlight_color

    /**
     * Lets Java code that expects a getInstance() style reach the single object instance.
     */
    @JvmStatic
    fun getInstance(): AdsUtils = this

    /**
     * Check quảng cáo đang sử dụng là Admob/Max
     */
    @JvmStatic
    fun isAdsType(): String = AdsManager.getAdsType()

    /**
     * Kiểm tra có hoạt động check quảng cáo Splash
     */
    @JvmStatic
    fun isSplashAdsStatus(): Boolean? = AdsManager.adsStore?.run { status && splash.status }

    /**
     * Kiểm tra có hoạt động check quảng cáo Open
     */
    @JvmStatic
    fun isOpenAdsStatus(): Boolean? = AdsManager.adsStore?.run { status && appOpen.status }

    /**
     * Kiểm tra có hoạt động check quảng cáo Reward
     */
    @JvmStatic
    fun isRewardAdsStatus(idShowAds: String): Boolean? =
        AdsManager.getRewardStatus(idShowAds)

    /**
     * Kiểm tra có hoạt động check quảng cáo Interstitial
     */
    @JvmStatic
    fun isInterstitialAdsStatus(idShowAds: String): Boolean? =
        AdsManager.getInterstitialStatus(idShowAds)

    /**
     * Kiểm tra có hoạt động check quảng cáo Native
     */
    @JvmStatic
    fun isNativeAdsStatus(idShowAds: String): Boolean? =
        AdsManager.getNativeStatus(idShowAds)

    /**
     * Kiểm tra có hoạt động check quảng cáo Banner
     */
    @JvmStatic
    fun isBannerAdsStatus(idShowAds: String): Boolean? =
        AdsManager.getBannerStatus(idShowAds)

    /**
     * Lấy kiểu quảng cáo Splash hiện tại admod/max
     */
    @JvmStatic
    fun isSplashAdsType(): String? = AdsManager.adsStore?.splash?.type

    /**
     * Thiết lập tên key lấy dữ liệu quảng cáo từ remoteconfig
     */
    @JvmStatic
    fun setKeyRemoteConfig(keyRemoteConfig: String) {
        // Must be set before remote config is fetched for the key to take effect in that fetch.
        RemoteConfigManager.getInstance().setKey(keyRemoteConfig)
    }

    /**
     * Đặt tên file để lấy data quảng cáo local
     */
    @JvmStatic
    fun setNameFileDataConfigAdsLocal(nameFileDataConfigAdsLocal: String) {
        AdsCacheManager.instance.setNameFileDataConfigAdsLocal(nameFileDataConfigAdsLocal)
    }

    /**
     * Thời gian timeout cho việc tải data
     */
    @JvmStatic
    fun setTimeoutLoadData(akaTimeoutLoadData: Long) {
        // The value is stored as given; AdsManager decides its unit and how it is applied.
        AdsManager.fetchTimeout = akaTimeoutLoadData
    }

    /**
     * Load trước Reward Ads
     * @param activity Context
     * @param idShowAds String
     */
    @JvmStatic
    fun loadRewardAds(activity: Activity, idShowAds: String) {
        // Preloads with no LoadAdsCallback; use the overload below to be told about the result.
        AdsManager.preloadReward(activity, idShowAds, null)
    }

    /**
     * Load trước Reward Ads
     * @param activity Context
     * @param idShowAds String
     * @param loadAdsCallback LoadAdsCallback?
     */
    @JvmStatic
    fun loadRewardAds(activity: Activity, idShowAds: String , loadAdsCallback: LoadAdsCallback?) {
        AdsManager.preloadReward(activity, idShowAds ,loadAdsCallback)
    }

    /**
     * Load trước Interstitial Ads
     * @param activity Context
     * @param idShowAds String
     */
    @JvmStatic
    fun loadInterstitialAds(activity: Activity, idShowAds: String ) {
        // Preloads with no LoadAdsCallback, like the reward preload above.
        AdsManager.preloadInterstitial(activity, idShowAds, null)
    }

    /**
     * Load trước Interstitial Ads
     * @param activity Context
     * @param idShowAds String
     * @param loadAdsCallback LoadAdsCallback?
     */
    @JvmStatic
    fun loadInterstitialAds(activity: Activity, idShowAds: String , loadAdsCallback: LoadAdsCallback?) {
        AdsManager.preloadInterstitial(activity, idShowAds ,loadAdsCallback)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String) {
        // Preload defaults shared by every overload without those parameters: null options, a
        // limit of 1 and non-adaptive.
        AdsManager.preloadNative(activity,idShowAds, null, 1, false)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param adOptions NativeAdOptions
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String ,adOptions: NativeAdOptions) {
        AdsManager.preloadNative(activity,idShowAds, adOptions, 1, false)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param limit Int
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String, limit: Int) {
        // The caller's limit is passed through unchanged; no range check is done here.
        AdsManager.preloadNative(activity,idShowAds, null, limit, false)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param adOptions NativeAdOptions
     * @param limit Int
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String ,adOptions: NativeAdOptions, limit: Int) {
        AdsManager.preloadNative(activity,idShowAds, adOptions, limit, false)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param isAdaptive Boolean
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String, isAdaptive: Boolean) {
        // Only the adaptive flag differs from the basic form; options stay null and the limit
        // stays 1.
        AdsManager.preloadNative(activity,idShowAds, null, 1, isAdaptive)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param adOptions NativeAdOptions
     * @param isAdaptive Boolean
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String ,adOptions: NativeAdOptions, isAdaptive: Boolean) {
        AdsManager.preloadNative(activity,idShowAds, adOptions, 1, isAdaptive)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param limit Int
     * @param isAdaptive Boolean
     */
    @JvmStatic
    fun loadNativeAds(activity: Activity ,idShowAds: String, limit: Int, isAdaptive: Boolean) {
        AdsManager.preloadNative(activity,idShowAds, null, limit, isAdaptive)
    }

    /**
     * Load trước Native Ads
     * @param activity Context
     * @param idShowAds String
     * @param adOptions NativeAdOptions
     * @param limit Int
     * @param isAdaptive Boolean
     */
    @JvmStatic
    fun loadNativeAds(
        activity: Activity ,
        idShowAds: String ,
        adOptions: NativeAdOptions,
        limit: Int,
        isAdaptive: Boolean
    ) {
        // Full form; every other preloadNative overload here forwards to the same call with fixed
        // defaults.
        AdsManager.preloadNative(activity,idShowAds, adOptions, limit, isAdaptive)
    }

    /**
     * Hiển thị alert debugger Admob
     */
    @JvmStatic
    fun showAdInspectorDebug(context: Context) {
        AdmobManager.openAdInspector(context)
    }

    /**
     * Hiển thị alert debugger Max
     */
    @JvmStatic
    fun showMaxMediationDebug(context: Context) {
        MaxAdsManager.showMediationDebugger(context)
    }

    /**
     * Bật quảng cáo Open
     */
    @JvmStatic
    fun enableOpenAds() {
        val manager = AppOpenAdsManager.instance
        val ads = AdsManager.adsStore
        // Chỉ bật khi cấu hình quảng cáo và Open không bị tắt
        if (ads?.status == false) return
        if (ads?.appOpen?.status == false) return
        manager.disable = false
    }

    /**
     * Tắt quảng cáo Open
     */
    @JvmStatic
    fun disableOpenAds() {
        AppOpenAdsManager.instance.disable = true
    }

    /**
     * Màn không cho hiệu ỏ quảng cáo Open
     */
    @JvmStatic
    fun registerDisableOpenAdsAt(cls: Class<*>) {
        AppOpenAdsManager.instance.addDisabledShowActivityByClass(cls)
    }

    /**
     * Bỏ màn khỏi danh sách cấm hiển thị quảng cáo Open
     */
    @JvmStatic
    fun removeDisableOpenAdsAt(cls: Class<*>) {
        AppOpenAdsManager.instance.removeDisabledShowActivityByClass(cls)
    }

    /**
     * Observer xử lý sau khi load xong quảng cáo
     */
    @JvmStatic
    fun observeLoadAds(owner: LifecycleOwner, onSuccess: () -> Unit) {
        AdsManager.observeReady(owner, onSuccess)
    }

    /**
     * Hủy Observer xử lý sau khi load xong quảng cáo
     */
    @JvmStatic
    fun removeObserversLoadAds(owner: LifecycleOwner) {
        AdsManager.removeReadyObservers(owner)
    }

    /**
     * Hủy Observer khi load trước Reward Ads
     */
    @JvmStatic
    fun removeObserversLoadRewardAds(idShowAds: String, owner: LifecycleOwner) {
        AdsManager.removeRewardObservers(idShowAds,owner)
    }

    /**
     * Hủy Observer khi load trước Interstitial Ads
     */
    @JvmStatic
    fun removeObserversLoadInterstitialAds(idShowAds: String, owner: LifecycleOwner) {
        AdsManager.removeInterstitialObservers(idShowAds,owner)
    }

    /**
     * Thêm style layout cho quảng cáo Native
     */
    @JvmStatic
    fun addStyleNative(idShowAds: Int, @LayoutRes layoutId: Int) {
        // The key is the Int given here, not the String idShowAds used by the load and show
        // methods.
        BaseAdsManager.nativeStyleLayouts[idShowAds] = layoutId
    }

    /**
     * Tạo dialog loading cho quảng cáo
     */
    @JvmStatic
    fun createKHubLoadingAds(activity: Activity, isContinue: Boolean): SpinnerDialog {
        return ActivityUtils.createKhubLoadAds(activity, isContinue)
    }

    /**
     * Load trước Banner Ads
     */
    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        callback: LoadAdsCallback
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView,idShowAds,null,callback,shimmerBanner,shimmerBaseColor,shimmerHighlightColor)


    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        callback: LoadAdsCallback,
        @LayoutRes shimmerBanner: Int = this.shimmerBanner
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView,idShowAds,null,callback,shimmerBanner,shimmerBaseColor,shimmerHighlightColor)


    /**
     * Two positional Ints are read as base and highlight colours, not as a layout. The shimmer
     * layout always comes from the object field here.
     */
    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        callback: LoadAdsCallback,
        @ColorRes shimmerBaseColor: Int = this.shimmerBaseColor,
        @ColorRes shimmerHighlightColor: Int = this.shimmerHighlightColor
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView,idShowAds,null,callback,shimmerBanner,shimmerBaseColor,shimmerHighlightColor)


    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        callback: LoadAdsCallback,
        @LayoutRes shimmerBanner: Int = this.shimmerBanner,
        @ColorRes shimmerBaseColor: Int = this.shimmerBaseColor,
        @ColorRes shimmerHighlightColor: Int = this.shimmerHighlightColor
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView,idShowAds,null,callback,shimmerBanner,shimmerBaseColor,shimmerHighlightColor)


    /**
     * Only the layout can be overridden with an explicit AdSize. The colours always come from the
     * object fields unless the next overload is used.
     */
    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        adSize: AdSize,
        callback: LoadAdsCallback,
        @LayoutRes shimmerBanner: Int = this.shimmerBanner
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView,idShowAds,adSize,callback,shimmerBanner,shimmerBaseColor,shimmerHighlightColor)


    @JvmStatic
    fun loadBannerAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        adSize: AdSize,
        callback: LoadAdsCallback,
        @LayoutRes shimmerBanner: Int = this.shimmerBanner,
        @ColorRes shimmerBaseColor: Int = this.shimmerBaseColor,
        @ColorRes shimmerHighlightColor: Int = this.shimmerHighlightColor
    ): BannerAds<*>? = AdsManager.loadBanner(
        activity,adsContainerView, idShowAds, adSize,callback, shimmerBanner, shimmerBaseColor, shimmerHighlightColor)

    /**
     * Preload quảng cáo Reward
     * @param activity Activity
     * @param idShowAds idShowAds
     */
    @JvmStatic
    fun loadRewardAds(
        activity: Activity ,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: ((status: InterstitialAds.Status) -> Unit)
    ): InterstitialAds<*>? {
        return AdsManager.loadReward(activity, idShowAds,owner,onStateChange)
    }

    /**
     * Preload quảng cáo Interstitial
     * @param activity Activity
     * @param idShowAds idShowAds
     */
    @JvmStatic
    fun loadInterstitialAds(
        activity: Activity ,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: ((status: InterstitialAds.Status) -> Unit)
    ): InterstitialAds<*>? {
        return AdsManager.loadInterstitial(activity, idShowAds,owner,onStateChange)
    }

    /**
     * Hiển thị quảng cáo Native
     * @param activity Activity
     * @param container FrameLayout
     * @param idShowAds String
     */
    @JvmStatic
    @JvmOverloads
    fun showNativeAds(
        activity: Activity,
        container: FrameLayout,
        idShowAds: String,
        showLogMessage: Int = 0
    ) {
        AdsManager.showNativeInContainer(activity, container, idShowAds ,showLogMessage)

    }

    /**
     * Load quảng cáo Native
     * @param activity Activity
     * @param adsContainerView FrameLayout
     * @param idShowAds String
     */
    @JvmStatic
    fun loadNativeAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String ,
        callback: LoadAdsCallback
    ): NativeAds<*>? {
        // No NativeAdOptions are passed; use the next overload to supply them.
        return AdsManager.loadNative(
            activity,adsContainerView, idShowAds,null,callback)
    }

    /**
     * Load quảng cáo Native
     * @param activity Activity
     * @param adsContainerView FrameLayout
     * @param idShowAds String
     * @param nativeAdOptions NativeAdOptions
     */
    @JvmStatic
    fun loadNativeAds(
        activity: Activity ,
        adsContainerView: FrameLayout?,
        idShowAds: String,
        nativeAdOptions: NativeAdOptions?,
        callback: LoadAdsCallback
    ): NativeAds<*>? {
        return AdsManager.loadNative(activity,adsContainerView, idShowAds,nativeAdOptions,callback)
    }

    @JvmStatic
    fun showInterstitialAds(activity: Activity, idShowAds: String, callback: ShowAdsCallback) {
        AdsManager.showInterstitial(activity, idShowAds, callback)
    }

    @JvmStatic
    fun showRewardAds(activity: Activity, idShowAds: String , callback: ShowAdsCallback) {
        AdsManager.showReward(activity, idShowAds, callback)
    }

    /**
     * Load quảng cáo Splash
     */
    @JvmStatic
    fun loadSplashAds(activity: Activity,owner: LifecycleOwner, onStateChange: ((status: InterstitialAds.Status) -> Unit)): InterstitialAds<*>? =
        AdsManager.loadSplash(activity,null, owner,onStateChange)

    /**
     * Load quảng cáo Open
     */
    @JvmStatic
    fun loadOpenSplashAds(activity: Activity,owner: LifecycleOwner, onStateChange: ((status: InterstitialAds.Status) -> Unit)): InterstitialAds<*>? =
        AdsManager.loadSplash(activity,"open", owner,onStateChange)

    /**
     * Load quảng cáo Interstitial Splash
     */
    @JvmStatic
    fun loadInterstitialSplashAds(activity: Activity,owner: LifecycleOwner, onStateChange: ((status: InterstitialAds.Status) -> Unit)): InterstitialAds<*>? =
        AdsManager.loadSplash(activity,"inter", owner,onStateChange)

    /**
     * Hiển thị quảng cáo Splash
     */
    @JvmStatic
    fun showSplashAds(activity: Activity, callback: ShowAdsCallback) {
        // Uses the same null, "open" or "inter" type argument as the matching load method above.
        AdsManager.showSplash(activity, null ,callback)
    }

    /**
     * Hiển thị quảng cáo Open
     */
    @JvmStatic
    fun showOpenSplashAds(activity: Activity, callback: ShowAdsCallback) {
        AdsManager.showSplash(activity, "open" ,callback)
    }

    /**
     * Hiển thị quảng cáo Interstitial Splash
     */
    @JvmStatic
    fun showInterstitialSplashAds(activity: Activity, callback: ShowAdsCallback) {
        AdsManager.showSplash(activity, "inter" ,callback)
    }



}
