package com.google.ads.pro.purchase.model

import androidx.annotation.Keep

/**
 * A purchase the billing manager reports as bought.
 */
@Keep
data class Purchase(
    val productId: String,
    val purchaseToken: String,
)
