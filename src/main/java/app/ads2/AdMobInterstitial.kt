/*
 * Loads and shows a full-screen interstitial through the shared InterstitialAds base, publishing
 * progress in the isReadyShowAds status as LOADING, LOADED, ERROR or NONE. loadAds requests an ad;
 * on failure it retries on the main thread with exponential backoff until maxRetries is reached,
 * then sets ERROR and calls onLoadFailed. A loaded ad receives the lazily created full-screen
 * callback and paid-event listener, is stored in ads, and resets the retry counter. showAds shows
 * the stored ad, and the callback then sets the app-wide full-screen flag, resets status to NONE
 * and reports show success, failure or close to the base.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ads.admob.AdmobManager
import ads.manager.AdsManager
import revenue.AdValueLogger
import java.util.concurrent.TimeUnit
import kotlin.math.pow

private const val TAG = "AdMobInterstitial"

internal class AdMobInterstitial(activity: Activity, adsId: String, var maxRetries: Int, var tagAds: String) : InterstitialAds<InterstitialAd>(activity, adsId) {

    /**
     * Counts consecutive failed loads since the last success or since retries ran out; it is a
     * Double so it can feed min and pow directly.
     */
    private var retryCount = 0.0

    // Created on first use
    private var fullScreenCallback: FullScreenCallback? = null
        get() {
            // Created once and then reused for every ad this instance loads.
            if (field == null) {
                field = FullScreenCallback()
            }
            return field
        }

    // Created on first use
    private var paidEventListener: PaidEventListener? = null
        get() {
            if (field == null) {
                field = PaidEventListener()
            }
            return field
        }


    override fun loadAds() {
        super.loadAds()

        val adRequest = AdRequest.Builder().build()
        Log.d(TAG, "$tagAds loadAds")
        // Set on every call, so observers also see LOADING during each backoff retry, because
        // every retry calls loadAds again.
        isReadyShowAds().value = Status.LOADING
        InterstitialAd.load(activity, adsId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tagAds)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdFailedToLoad")
                bundle.putInt("error_code", loadAdError.code)
                bundle.putString("error_message", if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(0, 100))
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d(TAG, "$tagAds onAdFailedToLoad ($retryCount): ${loadAdError.message}")
                // With maxRetries 3, retries happen as retryCount goes to 1, 2 and 3, so up to 4
                // requests in total; with maxRetries 0 the first failure goes straight to ERROR.
                if (maxRetries > retryCount) {
                    retryCount += 1
                    // The delay is 3 raised to the exponent from Math.min(6.0,
                    // retryCount), in seconds. For example, an exponent of 2 gives 9 s, which is
                    // 9000 ms.
                    val delayMillis = TimeUnit.SECONDS.toMillis(3.0.pow(Math.min(6.0, retryCount)).toLong())
                    // The first retry waits 3 s (3^1), and the cap holds every retry from the
                    // sixth on at 729 s. Posting to the main looper runs each retry on the UI
                    // thread.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        loadAds()
                    }, delayMillis)
                } else {
                    // Reset so a later loadAds call starts the backoff again from 3 s.
                    retryCount = 0.0
                    isReadyShowAds().value = Status.ERROR
                    onLoadFailed(loadAdError.message)
                }
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "$tagAds onAdLoaded ($retryCount): ${interstitialAd.responseInfo.mediationAdapterClassName}")
                // Listeners are attached before the ad is stored and marked LOADED, so a show that
                // follows straight away already has them.
                interstitialAd.fullScreenContentCallback = fullScreenCallback
                interstitialAd.onPaidEventListener = paidEventListener
                ads = interstitialAd
                retryCount = 0.0
                isReadyShowAds().value = Status.LOADED
                onLoadSuccess()
            }

        })
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Does nothing when no ad has been stored.
        ads?.show(activity)
    }

    private inner class FullScreenCallback : FullScreenContentCallback() {

        override fun onAdClicked() {
            Log.d(TAG, "$tagAds onAdClicked")
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdDismissedFullScreenContent")
            // Cleared on dismiss and set on show, so AppOpenAdsManager can tell when a full-screen
            // ad is on screen.
            AppOpenAdsManager.isFullScreenAdShowing = false
            onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val bundle = Bundle()
            bundle.putString("error_ads", tagAds)
            bundle.putString("error_id_ads", adsId)
            bundle.putString("error_event", "onAdFailedToShowFullScreenContent")
            bundle.putInt("error_code", adError.code)
            bundle.putString("error_message", if (adError.message.length < 100) adError.message else adError.message.substring(0, 100))
            Firebase.analytics.logEvent("DEV_ads_error", bundle)
            Log.d(TAG, "$tagAds onAdFailedToShowFullScreenContent: ${adError.message}")
            // Goes to NONE rather than back to LOADED, so the failed ad is not reported as ready
            // again.
            isReadyShowAds().value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdImpression() {
            Log.d(TAG, "$tagAds onAdImpression")
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdShowedFullScreenContent")
            AppOpenAdsManager.isFullScreenAdShowing = true
            // Records the current time in ms as the last click time, but only for ids that
            // AdmobManager says to track.
            if (AdmobManager.getInstance().shouldTrackShowTime(adsId)) {
                AdsManager.updateLastClickTime(System.currentTimeMillis())
            }
            isReadyShowAds().value = Status.NONE
            onShowSuccess()
        }

    }

    /**
     * One shared instance forwards paid-event revenue for every loaded ad to AdValueLogger.
     */
    private inner class PaidEventListener : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            Log.d(TAG, "$tagAds onPaidEvent")
            AdValueLogger.logAdValue(activity, adValue)
        }
    }

}
