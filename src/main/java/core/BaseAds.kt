package core

import android.app.Activity
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback

/**
 * Base of every ad object (banner, native, interstitial, rewarded, app-open). It keeps the loaded
 * ad in [ads], the loading and showing state, and the load and show callbacks, which the
 * subclasses' SDK listeners reach through the on* events.
 *
 * Subclasses do the network work in [loadAds] and [showAds] and call super first. A full-screen ad
 * is used up once closed or once its show fails; with auto-reload on, a new one is then loaded.
 */
@Keep
abstract class BaseAds<T>(activity: Activity, val adsId: String) {

    var activity: Activity = activity
        private set

    var ads: T? = null

    private var loading = false
    private var showing = false
    private var autoReload = false
    private var loadCallback: LoadAdsCallback? = null
    private var showCallback: ShowAdsCallback? = null

    open fun loadAds() {
        loading = true
    }

    open fun showAds(layout: FrameLayout?) {
        showing = true
    }

    fun load() = load(null)

    /**
     * Loads unless a load is already running, whose result then reaches [callback]. An ad that is
     * already loaded is reported at once.
     */
    fun load(callback: LoadAdsCallback?) {
        if (callback != null) loadCallback = callback
        if (loading) return
        if (isAvailable()) {
            loadCallback?.onLoadSuccess()
            loadCallback = null
            return
        }
        loadAds()
    }

    fun show(callback: ShowAdsCallback) {
        showCallback = callback
        showAds(null)
    }

    fun isLoading(): Boolean = loading

    fun isShowing(): Boolean = showing

    fun isAvailable(): Boolean = ads != null && !loading

    fun turnOnAutoReload() {
        autoReload = true
    }

    fun turnOffAutoReload() {
        autoReload = false
    }

    fun setCurrentActivity(activity: Activity) {
        this.activity = activity
    }

    fun clearAllAdsCallback() {
        loadCallback = null
        showCallback = null
    }

    open fun onLoadSuccess() {
        loading = false
        val callback = loadCallback
        loadCallback = null
        callback?.onLoadSuccess()
    }

    open fun onLoadFailed(message: String?) {
        loading = false
        val callback = loadCallback
        loadCallback = null
        callback?.onLoadFailed(message)
    }

    open fun onShowSuccess() {
        showCallback?.onShowSuccess()
    }

    open fun onShowFailed(message: String?) {
        showing = false
        ads = null
        val callback = showCallback
        showCallback = null
        callback?.onShowFailed(message)
        if (autoReload) loadAds()
    }

    open fun onAdClosed() {
        showing = false
        ads = null
        val callback = showCallback
        showCallback = null
        callback?.onAdClosed()
        if (autoReload) loadAds()
    }

    open fun onGetReward(rewardAmount: Int, rewardType: String) {
        showCallback?.onGetReward(rewardAmount, rewardType)
    }
}
