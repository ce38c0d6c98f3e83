/*
 * Banner placements read by Gson: status defaults to true and values to an empty list.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Banners {
    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("values")
    var values: List<Banner> = emptyList()
}
