/*
 * Extracts an edit-pomodoro action from a wrapping Action, or returns null for anything else.
 */
package app.reducers

import editing.EditPomodoroAction
import app.timer2.Action
import loadable.ActionWrapper

class UnwrapEditPomodoroActionFunction : (Action) -> EditPomodoroAction? {
    override fun invoke(action: Action) =
        if (action is ActionWrapper<*> &&
            action.wrappedAction().let { it == null || it is EditPomodoroAction })
            /**
             * The cast is checked just above, and a wrapped null passes through as null.
             */
            action.wrappedAction() as EditPomodoroAction?
        else
            null
    companion object {
        val instance = UnwrapEditPomodoroActionFunction()
    }
}
