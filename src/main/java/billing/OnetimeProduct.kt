/*
 * Holds a one-time product's ID, display price, numeric price and currency code.
 */
package billing

data class OnetimeProduct(
    val productId: String,
    val price: String,
    val priceWithoutCurrency: Float,
    val priceCurrencyCode: String,
)
