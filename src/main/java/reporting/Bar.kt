/*
 * One bar's filled value measured against its total value.
 */
package reporting

data class Bar(
    val filledValue: Double,
    val totalValue: Double
)
