/*
 * Converts a Play Billing pricing phase into this app's PricingPhase. It maps the integer
 * recurrence mode onto RecurrenceMode, then copies the micros amount after construction.
 */
package billing

import com.android.billingclient.api.ProductDetails

class PricingPhase(
    val price: String,
    val currencyCode: String,
    billingPeriod: String,
    recurrenceMode: RecurrenceMode,
) {

    /**
     * Stays 0 until the factory sets it after construction.
     */
    public var priceAmountMicros: Long = 0

    object Factory {

        @JvmStatic
        fun fromPricingPhase(pricingPhase: ProductDetails.PricingPhase): billing.PricingPhase {

            val price = pricingPhase.formattedPrice
            val currencyCode = pricingPhase.priceCurrencyCode
            val billingPeriod = pricingPhase.billingPeriod
            val billingCycleCount = pricingPhase.billingCycleCount
            // Mode 1 maps to infinite, 2 maps to finite, and any other value maps to
            // non-recurring.
            val recurrenceMode = when (pricingPhase.recurrenceMode) {
                1 -> RecurrenceMode.INFINITE_RECURRING
                2 -> RecurrenceMode.FINITE_RECURRING
                else -> RecurrenceMode.NON_RECURRING
            }
            val phase = billing.PricingPhase(price, currencyCode, billingPeriod, recurrenceMode)
            phase.priceAmountMicros = pricingPhase.priceAmountMicros
            return phase
        }

    }


}
