package com.google.ads.pro.type

import androidx.annotation.StringDef

/**
 * The ad networks a config can name in "ads_type".
 */
@StringDef(AdsType.ADMOB, AdsType.MAX)
@Retention(AnnotationRetention.SOURCE)
annotation class AdsType {
    companion object {
        const val ADMOB = "admob"
        const val MAX = "max"
    }
}
