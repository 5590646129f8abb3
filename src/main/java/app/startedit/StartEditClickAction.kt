package app.startedit

import app.timeentry.TimeEntryEditAction
import app.timeentry2.EditableTimeEntry

public class StartEditClickAction(
    private val kind: Int,
    private val payload: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val sendAction = payload as (TimeEntryEditAction) -> Unit
            sendAction(TimeEntryEditAction.GenerateQRCodeTapped)
        }
        1 -> {
            val entry = payload as EditableTimeEntry
            // Kind 1 has no side effect. The entry's duration is the returned value, while the
            // other kinds return Unit.
            entry.duration
        }
        else -> {
            val onStartEditClicked = payload as () -> Unit
            onStartEditClicked()
        }
    }
}
