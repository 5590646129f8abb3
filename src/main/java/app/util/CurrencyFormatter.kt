/*
 * Holds one NumberFormat that prints amounts with exactly two decimals.
 */
package app.util

import java.text.NumberFormat
import javax.inject.Inject

/**
 * Formats money amounts as plain numbers with two decimals; the currency code is shown apart.
 */
class CurrencyFormatter @Inject constructor() {
    /**
     * The locale is fixed at construction, because getNumberInstance uses the default locale then;
     * for example, 1234.5 prints as 1,234.50 in a US locale.
     */
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
}
