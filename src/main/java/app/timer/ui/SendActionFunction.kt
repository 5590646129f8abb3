/*
 * A no-argument callback that sends one fixed action: kind 0 starts a focus session, and any other
 * kind cancels date-time picking.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import app.timeentry.TimeEntryEditAction

class SendActionFunction(
    val send: (Any?) -> Unit,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> send(PomodoroAction.StartFocusSessionTapped)
            else -> send(TimeEntryEditAction.DateTimePickingCancelled)
        }
    }
}
