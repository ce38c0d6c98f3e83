package ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxAdListener
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import util.MathHelper
import java.util.concurrent.TimeUnit

/**
 * What MaxAppOpenAd2 and MaxRewardedAd2 share, built like MaxInterstitialAd2: failed loads are
 * retried with a growing delay, and the status goes out through isReadyShowAds.
 */
abstract class MaxFullScreenAds<T>(
    activity: Activity, adsId: String,
    private var maxRetries: Int, private var tag: String
) : InterstitialAds<T>(activity, adsId) {

    private var retryAttempt = 0.0

    /** The listener for [ad], which becomes [ads] once loaded. */
    protected open inner class Listener(private val ad: T) : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
            ads = ad
            retryAttempt = 0.0
            isReadyShowAds().setValue(Status.LOADED)
            onLoadSuccess()
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            AppOpenAdsManager.isFullScreenAdShowing = true
            isReadyShowAds().setValue(Status.NONE)
            onShowSuccess()
        }

        override fun onAdHidden(maxAd: MaxAd) {
            AppOpenAdsManager.isFullScreenAdShowing = false
            onAdClosed()
        }

        override fun onAdClicked(maxAd: MaxAd) {
            AppOpenAdsManager.skipNextResumeAd()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            logError("onAdLoadFailed", error)
            if (maxRetries > retryAttempt) {
                retryAttempt += 1.0
                val delayMillis = TimeUnit.SECONDS.toMillis(Math.pow(3.0, MathHelper.min(6.0, retryAttempt)).toLong())
                Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
            } else {
                retryAttempt = 0.0
                isReadyShowAds().setValue(Status.ERROR)
                onLoadFailed(error.message)
            }
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            logError("onAdDisplayFailed", error)
            isReadyShowAds().setValue(Status.NONE)
            onShowFailed(error.message)
        }
    }

    /** Shows through [show] when [ready], else reports that the ad is not ready. */
    protected fun showIfReady(ready: Boolean, show: () -> Unit) {
        if (ready) {
            show()
        } else {
            isReadyShowAds().setValue(Status.NONE)
            onShowFailed("Ads are not ready")
        }
    }

    private fun logError(event: String, error: MaxError) {
        val bundle = Bundle()
        bundle.putString("error_ads", tag)
        bundle.putString("error_id_ads", adsId)
        bundle.putString("error_event", event)
        bundle.putInt("error_code", error.code)
        bundle.putString("error_message", if (error.message.length < 100) error.message else error.message.substring(0, 100))
        Firebase.analytics.logEvent("DEV_ads_error", bundle)
    }
}
