/*
 * Base class for purchasable items, carrying their product ID and token.
 */
package billing

abstract class ProductBase(
    val productId: String,
    val token: String
)
