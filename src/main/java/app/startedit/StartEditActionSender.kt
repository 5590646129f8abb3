/*
 * Adapts the start-edit action sender into a no-argument callback that sends StopPressed.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

internal class StartEditActionSender(
    private val sendStartEditAction: SendActionLambda,
) : Function0<Unit> {
    override fun invoke() {
        sendStartEditAction(TimeEntryEditAction.StopPressed)
    }
}
