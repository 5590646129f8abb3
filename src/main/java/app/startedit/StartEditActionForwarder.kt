/*
 * Sends each TimeEntryEditAction it is invoked with, unchanged, to the receiver's store.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

internal class StartEditActionForwarder(
    private val receiver: ActionDispatcher
) : (TimeEntryEditAction) -> Unit {
    override fun invoke(it: TimeEntryEditAction) {
        receiver.store.send(it)
    }
}
