package com.google.ads.pro.callback

import androidx.annotation.Keep

/**
 * Told how a load ends. Both members do nothing until overridden.
 */
@Keep
open class LoadAdsCallback {
    open fun onLoadSuccess() {}

    open fun onLoadFailed(message: String?) {}
}
