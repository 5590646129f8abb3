/*
 * Sends one fixed event through the shared send function: EntryDeleted for kind 0, and the
 * date-range picker close event for any other kind.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.reports2.ReportEvent

internal class ReportsActionCallback(
    private val send: (Any) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> send(TimeEntryEditAction.EntryDeleted)
            else -> send(ReportEvent.DateRangePickerCloseButtonTapped)
        }
    }
}
