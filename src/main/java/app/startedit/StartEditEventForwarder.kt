/*
 * A function object that passes every TimeEntryEditAction event unchanged to receiver.store.send.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

internal class StartEditEventForwarder(
    private val receiver: ActionDispatcher
) : (TimeEntryEditAction) -> Unit {
    override fun invoke(event: TimeEntryEditAction) {
        receiver.store.send(event)
    }
}
