package com.google.ads.pro.purchase

import com.google.ads.pro.purchase.model.Purchase

/**
 * Told how each buy ends: bought, already owned, failed with a billing response code, or cancelled.
 */
interface PurchaseUpdateListener {
    fun onPurchaseSuccess(purchase: Purchase)
    fun onOwnedProduct(productId: String)
    fun onPurchaseFailure(errorCode: Int, msg: String?)
    fun onUserCancelBilling()
}
