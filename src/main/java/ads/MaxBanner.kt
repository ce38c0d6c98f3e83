/*
 * Creates a MAX banner view and places it into the container given to showAds. loadAds stores the
 * view in ads before it has loaded, so showAds may place it early, hidden. onAdLoaded then reveals
 * it and removes the shimmer from whichever container is current.
 */
package ads

import ads.manager.AdsLogger
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import revenue.AdValueLogger

/**
 * Banner through the MAX SDK, shown like AdMobBanner: the view stays hidden in its container
 * until it has loaded, and the loading shimmer is removed then.
 */
class MaxBanner(activity: Activity, layout: FrameLayout?, adsId: String, private var tag: String) :
    BannerAds<MaxAdView>(activity, layout, adsId) {

    /**
     * Blocks a second showAds while a posted placement is still pending.
     */
    private var showInProgress = false

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        if (showInProgress) return
        showInProgress = true
        // Cleared at once here so a later call with a real layout can still show.
        if (layout == null) {
            showInProgress = false
            return
        }
        layout.removeAllViews()
        container = layout
        // Placement runs later through post, and the guard is cleared only once it has run.
        layout.post {
            // The view is detached from any earlier parent first, since a view can have only one
            // parent.
            ads?.let { view ->
                view.visibility = if (isLoading()) View.INVISIBLE else View.VISIBLE
                (view.parent as? ViewGroup)?.removeView(view)
                layout.addView(view)
            }
            showInProgress = false
        }
    }

    override fun destroyAds() {
        super.destroyAds()
        clearAllAdsCallback()
        ads?.destroy()
        // Cleared so a later showAds finds nothing to place until loadAds runs again.
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        val adView = MaxAdView(adsId, activity)
        adView.setRevenueListener { AdValueLogger.logAdValue(activity, it) }
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                onLoadSuccess()
                adView.visibility = View.VISIBLE
                // Removes the shimmer from the layout last given to showAds.
                container?.removeView(shimmer)
                onShowSuccess()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                AdsLogger.logAdError(tag, adsId, "onAdLoadFailed", error.code, error.message)
                onLoadFailed(error.message)
            }

            override fun onAdClicked(maxAd: MaxAd) {
                AppOpenAdsManager.skipNextResumeAd()
            }

            override fun onAdDisplayed(maxAd: MaxAd) {}

            override fun onAdHidden(maxAd: MaxAd) {}

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

            override fun onAdExpanded(maxAd: MaxAd) {}

            override fun onAdCollapsed(maxAd: MaxAd) {}
        })
        // Stored before loading finishes so showAds can place the view while it loads.
        ads = adView
        adView.loadAd()
        turnOffAutoReload()
    }
}
