package premium

import com.brinedor.purchase.PurchaseUtils

/**
 * Whether the user has bought ad removal; every ad call checks it first.
 */
object PremiumManager {
    @JvmStatic
    fun isPremium(): Boolean = PurchaseUtils.isRemoveAds()
}
