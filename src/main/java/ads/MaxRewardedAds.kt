/*
 * Loads a rewarded ad through the MAX SDK, reusing the shared Listener and adding only the reward
 * callback.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import revenue.AdValueLogger

/** Rewarded ad through the MAX SDK (see MaxFullScreenAds); a reward reaches onGetReward. */
class MaxRewardedAds(
    activity: Activity, adsId: String,
    maxRetries: Int, tag: String
) : MaxFullScreenAds<MaxRewardedAd>(activity, adsId, maxRetries, tag) {

    override fun loadAds() {
        super.loadAds()
        val rewardedAd = MaxRewardedAd.getInstance(adsId, activity)
        rewardedAd.setRevenueListener { AdValueLogger.logAdValue(activity, it) }
        // The object is both the shared Listener and a MaxRewardedAdListener, so load, show and
        // failure handling stay in MaxFullScreenAds.
        rewardedAd.setListener(object : Listener(rewardedAd), MaxRewardedAdListener {
            override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
                onGetReward(reward.amount, reward.label)
            }
        })
        // LOADING is set just before the request. The Listener later replaces it with LOADED, or
        // with ERROR once retries are spent.
        isReadyShowAds().setValue(Status.LOADING)
        rewardedAd.loadAd()
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        showIfReady(ads?.isReady == true) { ads?.showAd() }
    }
}
