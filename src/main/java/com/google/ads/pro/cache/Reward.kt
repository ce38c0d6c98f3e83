/*
 * Gson-mapped settings for one reward entry. It has the interstitial fields except the
 * click-count, click-delay and click-timeout keys, and its nullable fields stay null when their
 * key is missing.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Reward {
    @SerializedName("auto_reload")
    var autoReload: Boolean? = null

    @SerializedName("dialog_loading")
    var dialogLoading: Boolean? = null

    @SerializedName("id_show_ads")
    var idShowAds: String? = null

    @SerializedName("max_retry_attempt")
    var maxRetryAttempt: Int? = null

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_ads")
    var idAds: IDAds = IDAds()

    @SerializedName("description")
    var description: String = ""
}
