package com.google.ads.pro.callback

import androidx.annotation.Keep

/**
 * Told how a show goes: shown or failed, the reward of a rewarded ad, and the close of a
 * full-screen ad. Every member does nothing until overridden.
 */
@Keep
open class ShowAdsCallback {
    open fun onShowSuccess() {}

    open fun onShowFailed(message: String?) {}

    open fun onAdClosed() {}

    open fun onGetReward(rewardAmount: Int, rewardType: String) {}
}
