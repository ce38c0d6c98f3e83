/*
 * Gson-mapped settings held under the top-level app_open key. Any key missing from the JSON keeps
 * its default.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AppOpen {
    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("id_ads")
    var idAds: IDAds = IDAds()
}
