/*
 * Gson-mapped settings for one native entry. Style stays null unless the JSON supplies it, while
 * status starts as true.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Native {
    @SerializedName("id_show_ads")
    var idShowAds: String? = null

    @SerializedName("style")
    var style: Int? = null

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_ads")
    var idAds: IDAds = IDAds()

    @SerializedName("description")
    var description: String = ""
}
