/*
 * Invoking with a composer calls MonthHeader again with the stored modifier, month-year text,
 * enabled flag and event callback. The stored flags get their lowest bit set and go through
 * updateChangedFlags first.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.reports2.ReportEvent
import kotlin.jvm.functions.Function2

internal class MonthYearFunction(
    private val modifier: Modifier,
    private val monthYear: String,
    private val enabled: Boolean,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        MonthHeader(modifier, monthYear, enabled, sendReportsAction, p1, updateChangedFlags(changed or 1))
    }
}
