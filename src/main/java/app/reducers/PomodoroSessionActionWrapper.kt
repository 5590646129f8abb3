/*
 * Wraps a pomodoro session action in the top-level Action's PomodoroSession case, building the
 * same result as PomodoroSessionActionFactory.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction

class PomodoroSessionActionWrapper : (PomodoroSessionAction) -> Action {
    override fun invoke(pomodoroAction: PomodoroSessionAction) =
        Action.PomodoroSession(pomodoroAction)
    companion object {
        val instance = PomodoroSessionActionWrapper()
    }
}
