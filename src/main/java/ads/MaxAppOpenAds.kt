/*
 * Loads and shows an app-open ad through the MAX SDK, taking retries and status reporting from
 * MaxFullScreenAds.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAppOpenAd
import revenue.AdValueLogger

/** App-open ad through the MAX SDK (see MaxFullScreenAds). */
class MaxAppOpenAds(
    activity: Activity, adsId: String,
    maxRetries: Int, tag: String
) : MaxFullScreenAds<MaxAppOpenAd>(activity, adsId, maxRetries, tag) {

    override fun loadAds() {
        super.loadAds()
        val appOpenAd = MaxAppOpenAd(adsId, activity)
        appOpenAd.setRevenueListener { AdValueLogger.logAdValue(activity, it) }
        // The shared Listener stores this instance in ads only after it loads.
        appOpenAd.setListener(Listener(appOpenAd))
        isReadyShowAds().setValue(Status.LOADING)
        appOpenAd.loadAd()
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Shows only a stored ad the SDK reports ready; otherwise showIfReady reports a failed
        // show.
        showIfReady(ads?.isReady == true) { ads?.showAd() }
    }
}
