/*
 * Wraps a send callback as a no-argument function that sends the done-button-tapped action on
 * every call.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

class SendStartEditAction(
    private val sendStartEditAction: (TimeEntryEditAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        sendStartEditAction(TimeEntryEditAction.DoneButtonTapped)
    }
}
