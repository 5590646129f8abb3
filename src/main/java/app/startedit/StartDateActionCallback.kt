/*
 * For kind 0, sends a start-date picker tap through send and then runs the stored callback. For
 * any other kind, passes the stored UiEvent to send. Because function types are contravariant in
 * their parameter, a handler of any parameter type fits the (Nothing) -> Unit field, and each
 * branch casts it back to its own type.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.timeentry.EditMode
import com.weltera.ui.UiEvent

@Suppress("UNCHECKED_CAST")
internal class StartDateActionCallback(
    private val kind: Int,
    private val send: (Nothing) -> Unit,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sendStartEditAction = send as (TimeEntryEditAction) -> Unit
                val onActionFired = target as () -> Unit
                sendStartEditAction(TimeEntryEditAction.PickerTapped(EditMode.StartDate))
                onActionFired()
            }
            else -> {
                (send as (UiEvent) -> Unit)(target as UiEvent)
            }
        }
    }
}
