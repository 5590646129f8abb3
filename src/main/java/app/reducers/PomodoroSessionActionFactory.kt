/*
 * Lifts a pomodoro session action into the top-level Action's PomodoroSession case, exposed as one
 * shared instance.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction

class PomodoroSessionActionFactory : (PomodoroSessionAction) -> Action {
    override fun invoke(action: PomodoroSessionAction) =
        Action.PomodoroSession(action)
    companion object {
        val instance = PomodoroSessionActionFactory()
    }
}
