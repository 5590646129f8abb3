/*
 * Pairs a numeric amount with its currency as an OptionalName.
 */
package reporting

import domain.values.OptionalName

data class Amount(
    val amount: Float,
    val currency: OptionalName
)
