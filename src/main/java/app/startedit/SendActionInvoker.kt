/*
 * Sends one fixed action through the untyped receiver when invoked, picked by _labelId.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.reports2.ReportEvent

// _labelId 0 sends the start-edit action, otherwise the reports action
class SendActionInvoker(
    val receiver: (Any?) -> Unit,
    val _labelId: Int,
) : () -> Unit {
    override operator fun invoke() {
        val sendAction = receiver
        when (_labelId) {
            // Any id other than 0 sends the reports action, negative ids included.
            0 -> sendAction(TimeEntryEditAction.DiscardPressed)
            else -> sendAction(ReportEvent.OnNotNowTapped)
        }
    }

}
