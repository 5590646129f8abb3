/*
 * Keeps only the amounts whose currency is an OptionalName.Value and formats each number with the
 * shared number format, pairing it with that currency value.
 */
package app.reports2

import app.util.CurrencyFormatter
import domain.values.OptionalName
import reporting.Amount
import reporting.AmountsData

fun List<Amount>.formatValidAmounts(currencyFormatter: CurrencyFormatter) =
    filter { it.currency is OptionalName.Value }
        .map {
            val currency = it.currency as OptionalName.Value
            val amount = currencyFormatter.numberFormat.format(it.amount)
            AmountsData(amount, currency.value)
        }
