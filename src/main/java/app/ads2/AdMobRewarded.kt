/*
 * Loads an AdMob rewarded ad, retries failed loads with growing delays, and shows it, reporting
 * progress through the readiness status and the base class hooks. loadAds sets LOADING and calls
 * RewardedAd.load. On success the ad gets the shared content callback and paid listener before it
 * is stored and marked LOADED. On failure an analytics event is logged and either a delayed reload
 * is posted or ERROR is set. AdCallback moves the status to NONE once shown and keeps the app-wide
 * full-screen flag in step, while retryCount is shared by every attempt.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import revenue.AdValueLogger
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class AdMobRewarded(activity: Activity, adsId: String, var maxRetries: Int, var tagAds: String) : InterstitialAds<RewardedAd>(activity, adsId) {
    /**
     * Kept as a Double so it can feed pow directly; it is compared against maxRetries, so with
     * maxRetries 0 the first failure already gives up.
     */
    private var retryCount = 0.0

    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().build()
        isReadyShowAds().setValue(Status.LOADING)
        RewardedAd.load(activity, adsId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tagAds)
                bundle.putString("error_id_ads", adsId)
                // These keys are shared with the show-failure event, so both failure kinds land in
                // the same analytics event and differ only by error_event.
                bundle.putString("error_event", "onAdFailedToLoad")
                bundle.putInt("error_code", loadAdError.code)
                // Analytics messages are cut to 100 characters
                val message = if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(0, 100)
                bundle.putString("error_message", message)
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                if (maxRetries > retryCount) {
                    retryCount++
                    val delayMillis = TimeUnit.SECONDS.toMillis(3.0.pow(Math.min(6.0, retryCount)).toLong())
                    val mainThreadHandler = Handler(Looper.getMainLooper())
                    // The reload runs on the main thread and goes through loadAds again, which
                    // sets LOADING anew.
                    mainThreadHandler.postDelayed({ loadAds() }, delayMillis)
                } else {
                    // Cleared so a later manual loadAds starts the backoff from 3 s again.
                    retryCount = 0.0
                    isReadyShowAds().setValue(Status.ERROR)
                    onLoadFailed(loadAdError.message)
                }
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // Callbacks are attached before the ad is stored, so any later show reports
                // through them.
                rewardedAd.fullScreenContentCallback = contentCallback
                rewardedAd.setOnPaidEventListener(paidEventListener)
                ads = rewardedAd
                // A success resets the counter, so failures after it get the full retry budget
                // again.
                retryCount = 0.0
                isReadyShowAds().setValue(Status.LOADED)
                onLoadSuccess()
            }
        })
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Nothing is shown when no ad has been stored; the lambda runs only when the user earns
        // the reward, passing its amount and type on.
        ads?.show(activity) { rewardItem ->
            val rewardAmount = rewardItem.amount
            val rewardType = rewardItem.type
            onGetReward(rewardAmount, rewardType)
        }
    }

    inner class AdCallback : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AppOpenAdsManager.isFullScreenAdShowing = true
            // Readiness drops back to NONE as soon as the ad is on screen, so callers see it as no
            // longer ready to show.
            isReadyShowAds().setValue(Status.NONE)
            onShowSuccess()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val bundle = Bundle()
            bundle.putString("error_ads", tagAds)
            bundle.putString("error_id_ads", adsId)
            bundle.putString("error_event", "onAdFailedToShowFullScreenContent")
            bundle.putInt("error_code", adError.code)
            // Analytics messages are cut to 100 characters
            val message = if (adError.message.length < 100) adError.message else adError.message.substring(0, 100)
            bundle.putString("error_message", message)
            Firebase.analytics.logEvent("DEV_ads_error", bundle)
            isReadyShowAds().setValue(Status.NONE)
            onShowFailed(adError.message)
        }

        override fun onAdDismissedFullScreenContent() {
            // Cleared on dismissal so other full-screen ads may show again.
            AppOpenAdsManager.isFullScreenAdShowing = false
            onAdClosed()
        }

        override fun onAdImpression() {
        }

        override fun onAdClicked() {
        }
    }

    inner class PaidEventListener : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            AdValueLogger.logAdValue(activity, adValue)
        }
    }

    /**
     * Created on first read and then reused for every ad this instance loads, as is
     * paidEventListener below.
     */
    private var contentCallback: AdCallback? = null
        get() {
            if (field == null) {
                field = AdCallback()
            }
            return field
        }
    private var paidEventListener: PaidEventListener? = null
        get() {
            if (field == null) {
                field = PaidEventListener()
            }
            return field
        }
}
