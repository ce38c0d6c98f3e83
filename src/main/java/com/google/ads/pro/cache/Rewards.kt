package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Rewarded placements and the defaults each one falls back to when it leaves a value unset.
 */
@Keep
class Rewards {
    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("values")
    var values: List<Reward> = emptyList()

    @SerializedName("max_retry_attempt")
    var maxRetryAttempt: Int = 0

    @SerializedName("auto_reload")
    var autoReload: Boolean = true

    @SerializedName("dialog_loading")
    var dialogLoading: Boolean = true
}
