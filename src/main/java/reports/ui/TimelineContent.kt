/*
 * Wraps the reports container as a two-argument composable function that holds the items, the
 * header flag and the click callback.
 */
package reports.ui

import app.reports2.ReportEvent
import app.reports2.ReportState

class TimelineContent(
    private val items: List<ReportState>,
    private val showHeader: Boolean,
    private val onItemClick: (ReportEvent.ListClick) -> Unit
    ) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The group is skipped only when the masked change bits equal 2 and the composer reports
        // it may skip; otherwise the container is composed.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ReportsContainer(items, showHeader, onItemClick = onItemClick)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
