/*
 * Holds an amount and its currency, both already as strings.
 */
package reporting

data class AmountsData(
    val amount: String,
    val currency: String
)
