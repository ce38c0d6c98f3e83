/*
 * Holds the MAX listener and show check shared by full-screen MAX ads. A subclass builds its ad in
 * loadAds, attaches a Listener for it and calls loadAd. The Listener stores the ad on load and
 * sets the full-screen flag on display and hide. On a load failure it schedules loadAds again on
 * the main thread until maxRetries retries are used, then reports ERROR. retryAttempt is shared by
 * all retries of one instance.
 */
package ads

import ads.manager.AdsLogger
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxAdListener
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import java.util.concurrent.TimeUnit

/**
 * What MaxAppOpenAds and MaxRewardedAds share, built like MaxInterstitialAds: failed loads are
 * retried with a growing delay, and the status goes out through isReadyShowAds.
 */
abstract class MaxFullScreenAds<T>(
    activity: Activity, adsId: String,
    private var maxRetries: Int, private var tag: String
) : InterstitialAds<T>(activity, adsId) {

    /**
     * A Double because it feeds Math.pow and Math.min directly.
     */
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
            AdsLogger.logAdError(tag, adsId, "onAdLoadFailed", error.code, error.message)
            // With maxRetries 0 the first failure goes straight to ERROR.
            if (maxRetries > retryAttempt) {
                retryAttempt += 1.0
                // Example: attempts 1, 2 and 3 wait 3, 9 and 27 seconds. From attempt 6 on, the
                // wait stays at 729 seconds because the exponent is capped at 6.
                val delayMillis = TimeUnit.SECONDS.toMillis(Math.pow(3.0, Math.min(6.0, retryAttempt)).toLong())
                Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
            } else {
                // Reset so a later loadAds call gets the full retry budget again.
                retryAttempt = 0.0
                isReadyShowAds().setValue(Status.ERROR)
                onLoadFailed(error.message)
            }
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            AdsLogger.logAdError(tag, adsId, "onAdDisplayFailed", error.code, error.message)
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
}
