/*
 * Wraps a time entry action in the pomodoro session action's TimeEntryHandling case, so time entry
 * actions can be carried inside pomodoro session actions.
 */
package app.reducers

import app.timeentry3.TimeEntryAction
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction

class PomodoroTimeEntryActionFactory : (TimeEntryAction) -> PomodoroSessionAction.TimeEntryHandling {
    override fun invoke(action: TimeEntryAction): PomodoroSessionAction.TimeEntryHandling =
        PomodoroSessionAction.TimeEntryHandling(action)
    companion object {
        val instance = PomodoroTimeEntryActionFactory()
    }
}
