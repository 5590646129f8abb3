/*
 * Holds one nullable DescriptionFlow property, so callers must handle its absence.
 */
package app.sync.api

import app.startedit.DescriptionFlow

interface CurrencyRepository {
    val currencyState: DescriptionFlow?
}
