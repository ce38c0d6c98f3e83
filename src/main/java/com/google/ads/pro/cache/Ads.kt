/*
 * Top-level ad configuration that Gson builds from JSON, with one nested object per ad format. Any
 * key missing from the JSON leaves the initial value shown here.
 */
package com.google.ads.pro.cache

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Ads {
    @SerializedName("keyaf")
    var keyaf: String? = null

    /**
     * If the key is missing, this stays false. An explicit JSON null sets it to null, so readers
     * must handle both cases.
     */
    @SerializedName("roi360")
    var roi360: Boolean? = false

    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("ads_type")
    var adsType: String = "admob"

    @SerializedName("app_open")
    var appOpen: AppOpen = AppOpen()

    @SerializedName("splash")
    var splash: Splash = Splash()

    @SerializedName("interstitials")
    var interstitials: Interstitials = Interstitials()

    @SerializedName("rewards")
    var rewards: Rewards = Rewards()

    @SerializedName("banners")
    var banners: Banners = Banners()

    @SerializedName("natives")
    var natives: Natives = Natives()
}
