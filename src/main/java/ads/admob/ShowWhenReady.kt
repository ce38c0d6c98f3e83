package ads.admob

import com.google.ads.pro.callback.ShowAdsCallback
import core.BaseAds

/** Shows a rewarded ad; run once the screen is resumed. */
class ShowRewardWhenReady(private val ads: BaseAds<*>, private val callback: ShowAdsCallback) : () -> Unit {
    override fun invoke() = ads.show(callback)
}

/** Shows an app-open ad; run once the screen is resumed. */
class ShowAppOpenWhenReady(private val ads: BaseAds<*>, private val callback: ShowAdsCallback) : () -> Unit {
    override fun invoke() = ads.show(callback)
}
