/*
 * Builds a LazyListScope block that emits one ReportRow per task, each given the same send-report
 * callback.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.reports2.ReportEvent

fun ReportItemsListContent(
    items: MutableList<TaskEntity>,
    sendReportsAction: (ReportEvent.SendReport) -> Unit
): LazyListScope.() -> Unit = {
    items(items) { item ->
        ReportRow(item, sendReportsAction)
    }
}
