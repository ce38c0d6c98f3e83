package billing

class SubscriptionOffer(
    var offerId: String, var basePlanSubscription: SubscriptionBasePlan,//基础计划
    @JvmField
    var pricingPhases: List<PricingPhase>, productId: String, token: String
) : ProductBase(productId, token) {

    // First paid phase that is not the base plan's own phase
    val discountedPhase
        get() = pricingPhases.firstOrNull { it.priceAmountMicros != 0L && it != basePlanSubscription.basePhase }



    /**
     * Computed once at construction, while discountedPhase is re-evaluated on every read, so later
     * changes to pricingPhases are not reflected here.
     */
    val price = discountedPhase?.price

    val priceAmount = discountedPhase?.let { it.priceAmountMicros / 1000000f }


}
