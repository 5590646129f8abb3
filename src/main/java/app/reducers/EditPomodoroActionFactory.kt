/*
 * Lifts an edit-pomodoro action into the top-level Action's EditPomodoro case, through one shared
 * instance.
 */
package app.reducers

import editing.EditPomodoroAction
import app.timer2.Action

class EditPomodoroActionFactory : (EditPomodoroAction) -> Action {
    override fun invoke(action: EditPomodoroAction): Action = Action.EditPomodoro(action)
    companion object {
        val instance = EditPomodoroActionFactory()
    }
}
