package app.startedit

import app.timeentry.TimeEntryEditAction
import app.screen.ScreenEvent

// _labelId 0 sends the start-edit action, otherwise the screen event
class ActionDispatcher(
    val receiver: (Any?) -> Unit,
    val _labelId: Int,
) : () -> Unit {
    override operator fun invoke() {
        val sendAction = receiver
        when (_labelId) {
            // Label 0 sends KeepEditingTapped. Any other label closes the screen via
            // ScreenEvent.Close.
            0 -> sendAction(TimeEntryEditAction.KeepEditingTapped)
            else -> sendAction(ScreenEvent.Close)
        }
    }

}
