/*
 * Pulls a pomodoro session action out of a wrapping Action; non-wrappers and wrappers of other
 * types yield null.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction
import loadable.ActionWrapper

class UnwrapPomodoroSessionFunction : (Action) -> PomodoroSessionAction? {
    override fun invoke(action: Action)  =
        if (action is ActionWrapper<*> &&
            action.wrappedAction().let { it == null || it is PomodoroSessionAction })
            action.wrappedAction() as PomodoroSessionAction?
        else
            null
    companion object {
        val instance = UnwrapPomodoroSessionFunction()
    }
}
