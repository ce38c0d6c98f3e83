package ads.admob

import com.google.ads.pro.base.InterstitialAds

/** Passes the status of a cached rewarded ad on to the caller. */
class ExistingRewardStatusListener(private val onStatusChanged: (InterstitialAds.Status) -> Unit) :
    (InterstitialAds.Status) -> Unit {
    override fun invoke(status: InterstitialAds.Status) = onStatusChanged(status)
}

/** Passes the status of a newly made rewarded ad on to the caller. */
class NewRewardStatusListener(private val onStatusChanged: (InterstitialAds.Status) -> Unit) :
    (InterstitialAds.Status) -> Unit {
    override fun invoke(status: InterstitialAds.Status) = onStatusChanged(status)
}
