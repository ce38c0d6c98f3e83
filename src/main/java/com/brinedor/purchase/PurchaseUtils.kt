package com.brinedor.purchase

import android.app.Activity
import androidx.annotation.Keep
import billing.OnetimeProduct
import billing.SubscriptionBasePlan
import billing.SubscriptionOffer
import com.google.ads.pro.purchase.PurchaseUpdateListener
import purchase.VideoItemWrapper

@Keep
object PurchaseUtils {
    /**
     * Add Listener for init billing done.
     *
     * @param listener action on billing init finished
     */
    @JvmStatic
    fun addInitBillingFinishListener(listener: () -> Unit) {
        VideoItemWrapper.addInitBillingFinishListener(listener)
    }



    /**
     * Add list of subscription/one-time product ids.
     * @param listSubscriptionId: list of subscription ids
     * @param listOnetimeProductId: list of one-time product ids
     * @param listConsumableProductId: list of consumable product ids
     */
    @JvmStatic
    fun addSubscriptionAndProduct(
        listSubscriptionId: List<String> = emptyList(),
        listOnetimeProductId: List<String> = emptyList(),
        listConsumableProductId : List<String> = emptyList()
    ) {
        // Empty defaults let Kotlin callers pass only the kinds of product they sell. Java gets no
        // shorter overloads without @JvmOverloads, so it must pass all three lists.
        VideoItemWrapper.addSubscriptionAndProduct(listSubscriptionId, listOnetimeProductId, listConsumableProductId)
    }
    /**
     * Add id for one time product (ex: buy pro access,..)
     * @param listId: list of one-time product ids
     */
    @JvmStatic
    fun addOneTimeProductId(listId: List<String>) {
        VideoItemWrapper.addOneTimeProductId(listId)
    }

    /**
     * Add id for consumable product
     * @param listId: list of consumable product ids
     */
    @JvmStatic
    fun addConsumableId(listId: List<String>) {
        VideoItemWrapper.addConsumableId(listId)
    }

    /**
     * Add id for subscription (weekly, yearly,...)
     * @param listId: list of subscription ids
     */
    @JvmStatic
    fun addSubscriptionId(listId: List<String>) {
        VideoItemWrapper.addSubscriptionId(listId)
    }

    /**
     * Set list id for remove ad.
     * @param list: list id for remove ad (in ex: removeads, removeads_1,...)
     */
    @JvmStatic
    fun setListRemoveAdsId(list: List<String>) {
        VideoItemWrapper.setListRemoveAdsId(list)
    }

    /**
     * Add a [PurchaseUpdateListener] for purchase updates.
     */
    @JvmStatic
    fun addPurchaseUpdateListener(listener: PurchaseUpdateListener) {
        VideoItemWrapper.addPurchaseUpdateListener(listener)
    }

    /**
     * Buy Product
     * @param id Id of subscription or in app product
     */
    @JvmStatic
    fun buy(activity: Activity, id: String) {
        VideoItemWrapper.buy(activity, id)
    }

    /**
     * Check whether user has removed ads
     */
    @JvmStatic
    fun isRemoveAds(): Boolean {
        return VideoItemWrapper.isRemoveAds()
    }

    /**
     * Get one-time product item
     * @param id Id of product
     */
    @JvmStatic
    fun getOneTimeProduct(id: String): OnetimeProduct {
        // The declared return type is non-null, so callers get no null to check here, whatever id
        // is passed.
        return VideoItemWrapper.getOneTimeProduct(id)
    }
    /**
     * Get sub offer
     * @param offerId OFFER Id of product
     */
    @JvmStatic
    fun getOffer(offerId: String): SubscriptionOffer {
        return VideoItemWrapper.getOffer(offerId)
    }

    /**
     * Get base plan product
     * @param basePlanId ID_BASE_PLAN of product
     */
    @JvmStatic
    fun getBasePlan(basePlanId: String): SubscriptionBasePlan {
        return VideoItemWrapper.getBasePlan(basePlanId)
    }

    /**
     * Get currency string
     * @param id Id of product
     */
    @JvmStatic
    fun getCurrency(id: String): String {
        return VideoItemWrapper.getCurrency(id)
    }
    /**
     * Get price with currency string
     * @param id Id of product
     */
    @JvmStatic
    fun getPrice(id: String): String {
        return VideoItemWrapper.getPrice(id)
    }
    /**
     * Get price without currency string
     * @param id Id of product
     */
    @JvmStatic
    fun getPriceWithoutCurrency(id: String): Float {
        return VideoItemWrapper.getPriceWithoutCurrency(id)
    }
    /**
     * Get discount price with currency string
     * @param id Id of product
     */
    @JvmStatic
    fun getDiscountPrice(id: String): String {
        return VideoItemWrapper.getDiscountPrice(id)
    }

    /**
     * Returns this object itself, so every call yields the same instance and Java code can hold it
     * as a PurchaseUtils reference.
     */
    @JvmStatic
    fun getInstance(): PurchaseUtils {
        return this
    }
    /**
     * Add actions when purchase successfully or failed
     * @param actionSuccess action on purchase success
     * @param actionFailed action on purchase failure
     */
    @JvmStatic
    fun setActionPurchase(actionSuccess: () -> Unit, actionFailed: () -> Unit) {
        // Both actions are handed on together, so setting one needs the other too. Pass an empty
        // lambda for a case that needs no action.
        VideoItemWrapper.setActionPurchase(actionSuccess, actionFailed)
    }

}
