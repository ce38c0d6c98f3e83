/*
 * Gson-mapped settings for one interstitial entry. Only status, idAds and description start with
 * values, so every other key missing from the JSON stays null.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Interstitial {
    @SerializedName("auto_reload")
    var autoReload: Boolean? = null

    /**
     * This is a nullable Int, so a missing count is null rather than zero, and callers must choose
     * their own fallback.
     */
    @SerializedName("count_click")
    var countClick: Int? = null

    @SerializedName("delay_count_click")
    var delayCountClick: Int? = null

    @SerializedName("dialog_loading")
    var dialogLoading: Boolean? = null

    @SerializedName("id_show_ads")
    var idShowAds: String? = null

    @SerializedName("max_retry_attempt")
    var maxRetryAttempt: Int? = null

    @SerializedName("timeout_click")
    var timeoutClick: Int? = null

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_ads")
    var idAds: IDAds = IDAds()

    @SerializedName("description")
    var description: String = ""
}
