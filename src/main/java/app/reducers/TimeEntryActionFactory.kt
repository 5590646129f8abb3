/*
 * Wraps a time entry action in the edit-pomodoro action's TimeEntryHandling case, exposed as a
 * single shared instance.
 */
package app.reducers

import editing.EditPomodoroAction
import app.timeentry3.TimeEntryAction

class TimeEntryActionFactory : (TimeEntryAction) -> EditPomodoroAction.TimeEntryHandling {
    override fun invoke(action: TimeEntryAction): EditPomodoroAction.TimeEntryHandling =
        EditPomodoroAction.TimeEntryHandling(action)
    companion object {
        val instance = TimeEntryActionFactory()
    }
}
