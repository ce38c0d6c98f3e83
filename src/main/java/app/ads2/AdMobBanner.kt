/*
 * Wraps a Google Mobile Ads AdView as a banner inside the shared BannerAds base. loadAds builds
 * the request, adding a collapsible extra for "top" or "bottom" positions, then creates the view
 * with a fixed or anchored adaptive size, wires its listener and starts the load. showAds moves
 * that view into a given FrameLayout and keeps it hidden while loading. The listener reports load,
 * failure and impression back through the base callbacks. The container field links showAds and
 * the listener, so open and close events can resize it and a finished load can drop the shimmer;
 * destroyAds releases the view, after which showAds attaches nothing until loadAds runs again.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import revenue.AdValueLogger

private const val TAG = "AdMobBanner"

class AdMobBanner(activity: Activity, layout: FrameLayout?, adsId: String, var adSize: AdSize?, var position: String?, var tagAds: String) : BannerAds<AdView>(activity, layout, adsId) {

    /**
     * Guards against re-entry while a posted attach is still pending, and is reset on every exit
     * path so a later call can go ahead.
     */
    private var showInProgress = false

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Checked after super.showAds, so the base logic still runs even when this call is
        // skipped.
        if (showInProgress) return
        showInProgress = true
        if (layout == null) {
            showInProgress = false
            return
        }
        layout.removeAllViews()
        container = layout
        // Deferred to the layout's message queue. showInProgress stays true until the attach runs,
        // so repeated calls in the meantime do nothing.
        layout.post {
            // Reads ads when the posted block runs, not when showAds was called; if destroyAds has
            // nulled it by then, nothing is added.
            val ads = (ads as? AdView)
            if (ads != null) {
                // A view still loading is added invisible so it keeps its place until onAdLoaded
                // makes it visible.
                if (isLoading()) {
                    ads.visibility = View.INVISIBLE
                } else {
                    ads.visibility = View.VISIBLE
                }
                (ads.parent as? ViewGroup)?.removeView(ads)
                layout.addView(ads)
            }
            showInProgress = false
        }
    }

    override fun pauseAds() {
        super.pauseAds()
        Log.d(TAG, "$tagAds pauseAds: ")
        ads?.let(AdView::pause)
    }

    override fun resumeAds() {
        super.resumeAds()
        Log.d(TAG, "$tagAds resumeAds: ")
        ads?.let(AdView::resume)
    }

    override fun destroyAds() {
        super.destroyAds()
        Log.d(TAG, "$tagAds destroyAds: ")
        clearAllAdsCallback()
        ads?.destroy()
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        val adRequestBuilder = AdRequest.Builder()
        // Any other position, including null, sends a plain request with no collapsible extra.
        if (position == "top" || position == "bottom") {
            val extras = Bundle()
            extras.putString("collapsible", position)
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        // Each load creates a new AdView, so showAds attaches whichever view the latest load made.
        ads = AdView(activity)
        var size = adSize
        if (size == null) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Converts pixels to dp for the adaptive size call; for example, 1080 px at density
            // 2.75 gives 392.7, truncated to 392 dp.
            val adWidth = (widthPixels / density).toInt()

            // Anchored adaptive banner size for the current orientation and screen width
            size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth
            )
        }
        (ads as AdView).setAdSize(size)
        (ads as AdView).adUnitId = adsId
        (ads as AdView).adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                Log.d(TAG, "$tagAds onAdClicked")
                // Tells AppOpenAdsManager to skip its next resume ad, since a click can take the
                // user out of the app.
                AppOpenAdsManager.skipNextResumeAd()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Log.d(TAG, "$tagAds onAdClosed")
                // For collapsible banners, sets the container height to the ad's height converted
                // from dp to px; a null adSize gives a height of 0.
                if (position == "top" || position == "bottom") {
                    container?.let { container ->
                        container.layoutParams.height =
                            AppLovinSdkUtils.dpToPx(activity, ads?.adSize?.height ?: 0)
                        // Assigning layoutParams back requests a new layout; changing the height
                        // field alone would not be applied.
                        container.layoutParams = container.layoutParams
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                val bundle = Bundle()
                bundle.putString("error_ads", tagAds)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdFailedToLoad")
                bundle.putInt("error_code", loadAdError.code)
                // Trims the message to 100 characters, the Firebase Analytics limit for parameter
                // values.
                bundle.putString("error_message", if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(0, 100))
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d(TAG, "$tagAds onAdFailedToLoad: ${loadAdError.message}")
                onLoadFailed(loadAdError.message)

            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.d(TAG, "$tagAds onAdImpression")
                onShowSuccess()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(TAG, "$tagAds onAdLoaded")
                onLoadSuccess()
                ads?.visibility = View.VISIBLE
                // The placeholder is removed only once real content has loaded.
                container?.removeView(shimmer)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(TAG, "$tagAds onAdOpened")
                if (position == "top" || position == "bottom") {
                    container?.let { container ->
                        container.layoutParams.height =
                            AppLovinSdkUtils.dpToPx(activity, ads?.adSize?.height ?: 0)
                        container.layoutParams = container.layoutParams
                    }
                }
            }

            override fun onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked()
                Log.d(TAG, "$tagAds onAdSwipeGestureClicked")
            }
        }
        (ads as AdView).setOnPaidEventListener { adsValue: AdValue ->
            Log.d(TAG, "$tagAds onPaidEvent")
            AdValueLogger.logAdValue(activity, adsValue)
        }
        Log.d(TAG, "$tagAds loadAds")
        (ads as AdView).loadAd(adRequestBuilder.build())
        turnOffAutoReload()
    }
}
