/*
 * Gson-mapped splash settings. Unlike the other entries, every field here is non-null with a
 * default, so a missing key yields these values, such as a timeout of 10000 and type "inter".
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Splash {
    @SerializedName("max_retry_attempt")
    var maxRetryAttempt: Int = 0

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_inter_ads")
    var idInterAds: IDAds = IDAds()

    @SerializedName("id_app_open_ads")
    var idAppOpenAds: IDAds = IDAds()

    @SerializedName("type")
    var type: String = "inter"

    @SerializedName("timeout")
    var timeout: Int = 10000

    @SerializedName("dialog_loading")
    var dialogLoading: Boolean = true

}
