/*
 * Wraps a MonthPager call as composable content, holding the list state, date range view model and
 * action callback that it passes along.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportEvent as ReportsAction

internal class ContentLambda(
    private val listState: LazyListState,
    private val viewModel: DateRangePickerViewModel,
    private val onAction: (ReportsAction) -> Unit,
) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 2 and the composer allows skipping: changed 2
        // gives 2 and skips, while changed 3 gives 3 and renders.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MonthPager(listState, viewModel, onAction, composer, 64)
        }
    }
}
