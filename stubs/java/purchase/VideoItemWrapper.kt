// Stand-in for the ad kit's billing manager (`purchase.VideoItemWrapper`, also imported as
// `video.VideoItemWrapper`), which wraps Play Billing. No store exists here, so it answers unpaid:
// it owns no product and knows no price (getPrice/getCurrency/getDiscountPrice give "",
// getPriceWithoutCurrency 0, the product objects carry empty prices), setActionPurchase runs its
// not-premium action, and a buy ends as not bought (BILLING_UNAVAILABLE) on the main thread's next
// turn. Only tests may set `paid`; then the remove-ads state is on and a buy succeeds.
package purchase

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import billing.OnetimeProduct
import billing.PricingPhase
import billing.RecurrenceMode
import billing.SubscriptionBasePlan
import billing.SubscriptionOffer
import com.google.ads.pro.purchase.PurchaseUpdateListener
import com.google.ads.pro.purchase.model.Purchase

object VideoItemWrapper {
    /** Play Billing's BillingResponseCode.BILLING_UNAVAILABLE. */
    private const val BILLING_UNAVAILABLE = 3

    /** Set by tests only: the user owns the remove-ads products and buys go through. */
    @VisibleForTesting
    @JvmStatic
    var paid = false

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var initDone = false
    private val initListeners = mutableListOf<() -> Unit>()
    private val purchaseListeners = mutableListOf<PurchaseUpdateListener>()
    private val subscriptionIds = mutableListOf<String>()
    private val oneTimeProductIds = mutableListOf<String>()
    private val consumableIds = mutableListOf<String>()
    private val removeAdsIds = mutableListOf<String>()

    /** Billing "connects" on the main thread's next turn; then the init listeners run. */
    fun init(application: Application) {
        handler.post {
            initDone = true
            val listeners = initListeners.toList()
            initListeners.clear()
            listeners.forEach { it() }
        }
    }

    fun addInitBillingFinishListener(listener: () -> Unit) {
        if (initDone) listener() else initListeners.add(listener)
    }

    fun addSubscriptionAndProduct(subscriptionIds: List<String>, oneTimeProductIds: List<String>, consumableIds: List<String>) {
        addSubscriptionId(subscriptionIds)
        addOneTimeProductId(oneTimeProductIds)
        addConsumableId(consumableIds)
    }

    fun addOneTimeProductId(ids: List<String>) {
        oneTimeProductIds.addAll(ids)
    }

    fun addConsumableId(ids: List<String>) {
        consumableIds.addAll(ids)
    }

    fun addSubscriptionId(ids: List<String>) {
        subscriptionIds.addAll(ids)
    }

    fun setListRemoveAdsId(ids: List<String>) {
        removeAdsIds.clear()
        removeAdsIds.addAll(ids)
    }

    fun addPurchaseUpdateListener(listener: PurchaseUpdateListener) {
        purchaseListeners.add(listener)
    }

    fun buy(activity: Activity, id: String) {
        handler.post {
            purchaseListeners.toList().forEach {
                if (paid) it.onPurchaseSuccess(Purchase(id, ""))
                else it.onPurchaseFailure(BILLING_UNAVAILABLE, "Billing is not available")
            }
        }
    }

    fun isRemoveAds(): Boolean = paid

    fun getOneTimeProduct(id: String): OnetimeProduct = OnetimeProduct(id, "", 0f, "")

    fun getOffer(offerId: String): SubscriptionOffer =
        SubscriptionOffer(offerId, getBasePlan(""), emptyList(), "", "")

    fun getBasePlan(basePlanId: String): SubscriptionBasePlan =
        SubscriptionBasePlan(basePlanId, emptyList(), PricingPhase("", "", "", RecurrenceMode.NON_RECURRING), "", "")
            .apply { offers = emptyList() }

    fun getCurrency(id: String): String = ""

    fun getPrice(id: String): String = ""

    fun getPriceWithoutCurrency(id: String): Float = 0f

    fun getDiscountPrice(id: String): String = ""

    /** Runs one of the two actions at once: the premium one only when [paid]. */
    fun setActionPurchase(onPremium: () -> Unit, onFree: () -> Unit) {
        if (isRemoveAds()) onPremium() else onFree()
    }
}
