/*
 * Loads and shows an AdMob app-open ad for the InterstitialAds base and publishes its state
 * through isReadyShowAds. loadAds sets LOADING and requests the ad. On success it attaches the
 * shared content callback and paid-event listener, stores the ad in ads and sets LOADED. Each
 * failure retries after a growing delay until maxRetries is used up, then sets ERROR. showAds
 * shows whatever ad has loaded, and the content callback then sets the status to NONE and keeps
 * AppOpenAdsManager.isFullScreenAdShowing in step with what is on screen.
 */
package app.ads2

import ads.manager.AdsLogger
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import revenue.AdValueLogger
import java.util.concurrent.TimeUnit
import kotlin.math.pow

private const val TAG = "AppOpenAdsImpl"

/**
 * AdMob app-open ad: loads with the same retry backoff as AdMobInterstitial and reports its status
 * through isReadyShowAds.
 */
class AppOpenAdsImpl(activity: Activity, adsId: String, var maxRetries: Int, var tagAds: String) :
    InterstitialAds<AppOpenAd>(activity, adsId) {

    /**
     * Counts failures since the last success or final error; it is kept as a Double, which pow and
     * min take directly, and is compared against maxRetries.
     */
    private var retryCount = 0.0

    private val contentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdShowedFullScreenContent")
            AppOpenAdsManager.isFullScreenAdShowing = true
            // Set to NONE once shown, so the ad that was just shown is no longer reported as
            // LOADED.
            isReadyShowAds().value = Status.NONE
            onShowSuccess()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logError("onAdFailedToShowFullScreenContent", adError.code, adError.message)
            isReadyShowAds().value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdDismissedFullScreenContent")
            AppOpenAdsManager.isFullScreenAdShowing = false
            onAdClosed()
        }

        override fun onAdClicked() {
            AppOpenAdsManager.skipNextResumeAd()
        }
    }

    private val paidEventListener = OnPaidEventListener { adValue -> AdValueLogger.logAdValue(activity, adValue) }

    override fun loadAds() {
        super.loadAds()
        Log.d(TAG, "$tagAds loadAds")
        isReadyShowAds().value = Status.LOADING
        AppOpenAd.load(activity, adsId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                appOpenAd.fullScreenContentCallback = contentCallback
                appOpenAd.onPaidEventListener = paidEventListener
                ads = appOpenAd
                retryCount = 0.0
                isReadyShowAds().value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logError("onAdFailedToLoad", loadAdError.code, loadAdError.message)
                // With maxRetries at 0 or below, the first failure goes straight to ERROR.
                if (maxRetries > retryCount) {
                    retryCount += 1
                    // The delay is 3^retryCount seconds, capped at 3^6: the first retry waits 3 s,
                    // the second 9 s, and the sixth and later 729 s.
                    val delayMillis = TimeUnit.SECONDS.toMillis(3.0.pow(Math.min(6.0, retryCount)).toLong())
                    // Posted to the main looper, so loadAds runs again on the main thread and sets
                    // LOADING again.
                    Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
                } else {
                    // Reset so that a later loadAds call starts with the full retry budget.
                    retryCount = 0.0
                    isReadyShowAds().value = Status.ERROR
                    onLoadFailed(loadAdError.message)
                }
            }
        })
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Does nothing when no ad has loaded, because ads is still null.
        ads?.show(activity)
    }

    private fun logError(event: String, code: Int, message: String) {
        AdsLogger.logAdError(tagAds, adsId, event, code, message)
        Log.d(TAG, "$tagAds $event: $message")
    }
}
