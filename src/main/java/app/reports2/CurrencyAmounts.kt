package app.reports2

import app.util.CurrencyFormatter
import com.weltera.models.validation.Currency
import reporting.Amount
import reporting.AmountsData

/**
 * Amounts whose currency is not valid are dropped, so the result can be empty.
 */
fun List<Amount>.formatValidAmounts(currencyFormatter: CurrencyFormatter) =
    filter { it.currency is Currency.Valid }
        .map {
            val currency = it.currency as Currency.Valid
            // Only the number is formatted here. The currency code is kept separately.
            val amount = currencyFormatter.numberFormat.format(it.amount)
            AmountsData(amount, currency.value)
        }
