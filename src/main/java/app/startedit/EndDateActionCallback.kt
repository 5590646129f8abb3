/*
 * Tells the start/edit screen that the end-date picker was tapped, then runs onActionFired, always
 * in that order.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.timeentry.EditMode

internal class EndDateActionCallback(
    private val sendStartEditAction: (TimeEntryEditAction) -> Unit,
    private val onActionFired: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sendStartEditAction(TimeEntryEditAction.PickerTapped(EditMode.EndDate))
        onActionFired()
    }
}
