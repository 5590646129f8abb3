/*
 * Wraps a send-action callback as a no-argument function that always sends the StartPressed edit
 * action.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

class SendStartEditAction2(
    private val sendStartEditAction: SendActionLambda
) : () -> Unit {
    override fun invoke() {
        sendStartEditAction(TimeEntryEditAction.StartPressed)
    }
}
