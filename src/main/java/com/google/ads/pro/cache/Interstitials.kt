package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Interstitial placements and the defaults each one falls back to when it leaves a value unset.
 */
@Keep
class Interstitials {
    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("values")
    var values: List<Interstitial> = emptyList()

    // Clicks between two interstitials; validateConfig wants at least 1
    @SerializedName("count_click")
    var countClick: Int = 1

    @SerializedName("delay_count_click")
    var delayCountClick: Int = 0

    @SerializedName("timeout_click")
    var timeoutClick: Int = 0

    @SerializedName("max_retry_attempt")
    var maxRetryAttempt: Int = 0

    @SerializedName("auto_reload")
    var autoReload: Boolean = true

    @SerializedName("dialog_loading")
    var dialogLoading: Boolean = true
}
