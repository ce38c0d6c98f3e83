/*
 * Gson-mapped settings for one banner entry. Unlike status, the nullable fields start as null, so
 * a missing key leaves them null.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Banner {
    @SerializedName("collapsible_type")
    var collapsibleType: String? = null

    @SerializedName("id_show_ads")
    var idShowAds: String? = null

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_ads")
    var idAds: IDAds = IDAds()

    @SerializedName("description")
    var description: String = ""
}
