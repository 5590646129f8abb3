/*
 * Draws one page of a date range pager as a month view, choosing the month by page number and
 * sharing the same weekday labels across all pages.
 */
package reports.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportEvent as ReportsAction

@Composable
internal fun PagerPageContent(
    scope: PagerScope,
    page: Int,
    pageData: DateRangePickerViewModel,
    onAction: (ReportsAction) -> Unit
) {
    // The page number indexes pageData.months directly, so the pager's page count must not exceed
    // the number of months.
    MonthView(
        modifier = null,
        month = pageData.months[page],
        daysOfTheWeekLabels = pageData.daysOfTheWeekLabels,
        onAction = onAction
    )
}
