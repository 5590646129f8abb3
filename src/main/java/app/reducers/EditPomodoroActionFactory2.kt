/*
 * Lifts an EditPomodoroAction into the timer Action type by wrapping it in Action.EditPomodoro;
 * INSTANCE is a shared instance.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.pomodoro.domain.edit.EditPomodoroAction

class EditPomodoroActionFactory2 :
    Function1<EditPomodoroAction, Action.EditPomodoro?> {
    override operator fun invoke(arg1: EditPomodoroAction): Action.EditPomodoro {
        return Action.EditPomodoro(arg1)
    }

    companion object {
        val INSTANCE = EditPomodoroActionFactory2()
    }
}
