/*
 * Loads and shows an AppLovin MAX interstitial for one ad unit, reporting progress through the
 * status value from isReadyShowAds and the load and show callbacks of InterstitialAds. Each
 * loadAds call builds a fresh MaxInterstitialAd, and its listener drives the state. The status is
 * LOADING when a request starts, LOADED once it arrives, NONE after display or a display failure,
 * and ERROR when failed loads run past maxRetries. Only a loaded object is stored in ads, which
 * showAds checks for readiness. Display and hide toggle the shared
 * AppOpenAdsManager.isFullScreenAdShowing flag, and paid impressions go to AdValueLogger.
 */
package ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.ads.max.MaxAdsManager
import ads.manager.AdsManager
import revenue.AdValueLogger
import java.util.concurrent.TimeUnit

/**
 * maxRetries caps how many delayed reloads follow failed loads; tag prefixes each log message.
 */
class MaxInterstitialAds(
    activity: Activity, adsId: String,
    private var maxRetries: Int, private var tag: String
) : InterstitialAds<MaxInterstitialAd>(activity, adsId) {

    /**
     * Counts failed loads since the last success or give-up, is reset to zero by either, and
     * serves as the backoff exponent.
     */
    private var retryAttempt = 0.0

    override fun loadAds() {
        super.loadAds()
        val maxInterstitialAd = MaxInterstitialAd(adsId, activity)
        maxInterstitialAd.setRevenueListener {
            onRevenuePaid(it)
        }
        maxInterstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                StringBuilder().append(tag).append(" onAdLoaded ")
                    .append(maxAd.getNetworkName())
                // The object is stored only here, so a request still in flight never replaces one
                // that showAds may be about to display.
                ads = maxInterstitialAd
                retryAttempt = 0.0
                isReadyShowAds().setValue(Status.LOADED)
                onLoadSuccess()
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                StringBuilder().append(tag).append(" onAdDisplayed")

                AppOpenAdsManager.isFullScreenAdShowing = true

                // The last click time is updated when the ad is displayed, and only for units that
                // MaxAdsManager reports as click-counted.
                if (MaxAdsManager.getInstance().isClickCounted(adsId)){
                    AdsManager.updateLastClickTime(System.currentTimeMillis())
                }

                isReadyShowAds().setValue(Status.NONE)
                onShowSuccess()
            }

            override fun onAdHidden(maxAd: MaxAd) {
                StringBuilder().append(tag)
                    .append(" onAdHidden")

                AppOpenAdsManager.isFullScreenAdShowing = false

                // A closed interstitial is used up; the next load builds a new object.
                maxInterstitialAd.destroy()
                onAdClosed()
            }

            override fun onAdClicked(maxAd: MaxAd) {
                StringBuilder().append(tag).append(" onAdClicked")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdLoadFailed")
                bundle.putInt("error_code", error.code)
                // Messages of 100 characters or more are cut to their first 100 before the event
                // is logged.
                if (error.message.length < 100) {
                    bundle.putString("error_message", error.message)
                } else {
                    bundle.putString("error_message", error.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                StringBuilder().append(tag).append(" onAdLoadFailed (").append(retryAttempt).append("): ").append(error.message)
                // A failed object is never shown; a retry builds a new one.
                maxInterstitialAd.destroy()
                // This allows the first load plus maxRetries retries. With maxRetries 2, failures
                // at counts 0 and 1 schedule a retry, and the failure at count 2 gives up. The
                // status stays LOADING while a retry waits.
                if (maxRetries > retryAttempt) {
                    retryAttempt += 1.0
                    // Retry after a delay that grows exponentially with the attempt count
                    val delayMillis = TimeUnit.SECONDS.toMillis(Math.pow(3.0, Math.min(6.0, retryAttempt)).toLong())
                    Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
                } else {
                    retryAttempt = 0.0
                    isReadyShowAds().setValue(Status.ERROR)
                    onLoadFailed(error.message)
                }
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdDisplayFailed")
                bundle.putInt("error_code", error.code)
                if (error.message.length < 100) {
                    bundle.putString("error_message", error.message)
                } else {
                    bundle.putString("error_message", error.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                StringBuilder().append(tag).append(" onAdDisplayFailed: ").append(error.message)
                maxInterstitialAd.destroy()
                isReadyShowAds().setValue(Status.NONE)
                onShowFailed(error.message)
            }
        })
        StringBuilder().append(tag).append(" loadAds")
        isReadyShowAds().setValue(Status.LOADING)
        maxInterstitialAd.loadAd()
    }

    private fun onRevenuePaid(impressionData: MaxAd) {
        StringBuilder().append(tag).append(" onPaidEvent")
        AdValueLogger.logAdValue(activity, impressionData)
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Calling this before any load succeeded, or after the ad stopped being ready, reports a
        // show failure instead of showing anything.
        if (ads?.isReady == true) {
            ads?.showAd()
        } else {
            isReadyShowAds().setValue(Status.NONE)
            onShowFailed("Ads are not ready")
        }
    }
}
