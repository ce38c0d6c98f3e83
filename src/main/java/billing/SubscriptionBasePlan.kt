/*
 * Subscription base plan exposing its base phase's price, amount and currency.
 */
package billing

class SubscriptionBasePlan(
    val basePlanId: String,
    tags: List<String>,
    @JvmField val basePhase: PricingPhase,
    productId: String,
    token: String
) : ProductBase(productId, token) {

    val price = basePhase.price

    /**
     * Fixed at construction; 12990000 micros becomes 12.99.
     */
    val priceAmount = basePhase.priceAmountMicros / 1000000f

    val currencyCode = basePhase.currencyCode

    lateinit var offers: List<SubscriptionOffer>

}
