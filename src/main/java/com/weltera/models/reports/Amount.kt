/*
 * Immutable value pairing a Float amount with the Currency it is in.
 */
package com.weltera.models.reports

import com.weltera.models.validation.Currency

data class Amount(
    val amount: Float,
    val currency: Currency
)
