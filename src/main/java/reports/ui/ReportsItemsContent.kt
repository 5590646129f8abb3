/*
 * Draws each report item in a column, in list order. When disabled, every item gets a handler that
 * drops its events, so nothing reaches sendReportsAction.
 */
package reports.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.reports2.ReportEvent
import app.reports2.ReportState
import com.weltera.reports.ui.composables.ReportItem

/**
 * The report's items one below the other, as the reports screen draws them; when not enabled they
 * take no taps.
 */
@Composable
internal fun ReportsItemsContent(
    items: List<ReportState>,
    isEnabled: Boolean,
    sendReportsAction: (ReportEvent) -> Unit
) {
    val send: (ReportEvent) -> Unit = if (isEnabled) sendReportsAction else { _ -> }
    Column {
        items.forEach { item -> ReportItem(item, false, {}, send) }
    }
}

/**
 * The same content under a second name; it adds no layout of its own.
 */
@Composable
internal fun ReportsContainerContent(
    items: List<ReportState>,
    isEnabled: Boolean,
    sendReportsAction: (ReportEvent) -> Unit
) = ReportsItemsContent(items, isEnabled, sendReportsAction)
