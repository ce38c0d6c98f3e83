/*
 * Loads an AdMob native ad into a NativeAdView built from layoutId and places that view in a
 * FrameLayout on request. loadAds builds the view and stores it in ads right away. It fills the
 * view when the loader delivers a NativeAd, then removes the shimmer from the container; a failure
 * is logged and passed to onLoadFailed. showAds may come before or after loading ends: it clears
 * the layout and attaches the view in a posted step, hidden behind the shimmer while still
 * loading. destroyAds releases both the NativeAd and the view, and logTiming adds a Firebase event
 * with the load time.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.manager.AdsLogger
import com.brinedor.proxads.R
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import revenue.AdValueLogger

private const val TAG = "NativeAdsImpl"

/**
 * AdMob native ad shown in a given layout: the layout is inflated into a NativeAdView, the ad's
 * assets are bound by the R.id.ad_* ids (as MaxNativeAds does), and the view is attached to a
 * container once showAds is called. With logTiming, the request time is logged.
 */
class NativeAdsImpl : NativeAds<NativeAdView> {

    private val layoutId: Int
    private val adOptions: NativeAdOptions?
    private val logTiming: Boolean
    private val tag: String
    /**
     * Holds the ad currently bound, so it can be destroyed when a new one replaces it or on
     * destroyAds.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Stops a second showAds while an attach is already posted; it is cleared in attachAdView, or
     * at once when the layout is null.
     */
    private var showing = false

    constructor(
        activity: Activity,
        container: FrameLayout?,
        layoutId: Int,
        adsId: String,
        adOptions: NativeAdOptions?,
        logTiming: Boolean,
        tagAds: String
    ) : super(activity, container, layoutId, adsId) {
        this.layoutId = layoutId
        this.adOptions = adOptions
        this.logTiming = logTiming
        tag = tagAds
    }

    /**
     * Same as the constructor above, with logTiming false.
     */
    constructor(
        activity: Activity,
        container: FrameLayout?,
        layoutId: Int,
        adsId: String,
        adOptions: NativeAdOptions?,
        tagAds: String
    ) : this(activity, container, layoutId, adsId, adOptions, false, tagAds)

    override fun destroyAds() {
        super.destroyAds()
        clearAllAdsCallback()
        // The NativeAd is destroyed before the reference is dropped, which frees the resources the
        // SDK holds for it.
        nativeAd?.destroy()
        nativeAd = null
        ads?.destroy()
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        val adView = NativeAdView(activity)
        // attachToRoot is false, so the inflated layout is added here as the view's child, where
        // bindNativeAd's findViewById calls look.
        adView.addView(LayoutInflater.from(activity).inflate(layoutId, adView, false))
        // Stored before the request returns, so showAds can already attach the empty view and show
        // the shimmer meanwhile.
        ads = adView
        val loader = AdLoader.Builder(activity, adsId)
            .forNativeAd { loaded ->
                logRequest(true)
                // A previous ad bound to this view is destroyed before the new one replaces it.
                nativeAd?.destroy()
                nativeAd = loaded
                loaded.setOnPaidEventListener { AdValueLogger.logAdValue(activity, it) }
                bindNativeAd(loaded, adView)
                adView.visibility = View.VISIBLE
                ads = adView
                onLoadSuccess()
                container?.removeView(shimmer)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    logRequest(false)
                    AdsLogger.logAdError(tag, adsId, "onAdFailedToLoad", loadAdError.code, loadAdError.message)
                    Log.d(TAG, "$tag onAdFailedToLoad: ${loadAdError.message}")
                    onLoadFailed(loadAdError.message)
                }

                override fun onAdClicked() {
                    AppOpenAdsManager.skipNextResumeAd()
                }
            })
            .withNativeAdOptions(adOptions ?: NativeAdOptions.Builder().build())
            .build()
        Log.d(TAG, "$tag loadAds")
        // logRequest subtracts this to get how long the request took.
        timeStartLoadAds = System.currentTimeMillis()
        loader.loadAd(AdRequest.Builder().build())
        turnOffAutoReload()
    }

    private fun logRequest(loaded: Boolean) {
        if (!logTiming) return
        val bundle = Bundle()
        bundle.putBoolean("isLoaded", loaded)
        // Milliseconds since loadAds; for example, a callback 1200 ms after the request logs time
        // 1200 under the event tag + "_request".
        bundle.putLong("time", System.currentTimeMillis() - timeStartLoadAds)
        Firebase.analytics.logEvent(tag + "_request", bundle)
    }

    /**
     * Binds each asset the layout has a view for; an asset the ad lacks hides its view.
     */
    private fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as? MediaView
        bindText(adView.headlineView, nativeAd.headline)
        bindText(adView.bodyView, nativeAd.body)
        bindText(adView.callToActionView, nativeAd.callToAction)
        bindText(adView.advertiserView, nativeAd.advertiser)
        val icon = nativeAd.icon
        (adView.iconView as? ImageView)?.let {
            // INVISIBLE rather than GONE keeps the space the icon takes in the layout.
            if (icon == null) it.visibility = View.INVISIBLE
            else {
                it.setImageDrawable(icon.drawable)
                it.visibility = View.VISIBLE
            }
        }
        // Called after every asset view is assigned, so the ad is registered with those views.
        adView.setNativeAd(nativeAd)
    }

    private fun bindText(view: View?, text: String?) {
        // A missing id, or a view that is not a TextView, leaves that asset unbound and untouched.
        if (view !is TextView) return
        if (text == null) {
            view.visibility = View.INVISIBLE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /**
     * While still loading, the shimmer shows and the ad stays hidden.
     */
    private fun attachAdView(frameLayout: FrameLayout) {
        val view = ads
        if (view != null) {
            if (isLoading()) {
                enableShimmer()
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }
            (view.parent as? ViewGroup)?.removeView(view)
            frameLayout.addView(view)
        }
        showing = false
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        if (showing) return
        showing = true
        if (layout == null) {
            showing = false
            return
        }
        // Clears what the layout held, including a view attached by an earlier showAds.
        layout.removeAllViews()
        container = layout
        // Posting defers the attach to the layout's message queue, so isLoading is read when the
        // attach actually runs.
        layout.post { attachAdView(layout) }
    }
}
