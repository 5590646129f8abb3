/*
 * Extracts the timer action wrapped inside an app action, returning null when the action is no
 * wrapper or wraps another kind.
 */
package app.mapping2

import app.action.AppAction
import app.timer2.TimerAction
import loadable.ActionWrapper

object ActionUnwrapper : (AppAction) -> TimerAction? {

    override fun invoke(action: AppAction): TimerAction? {
        return action.toActionWrapper()?.unwrapped() as TimerAction?
    }

    private fun AppAction.toActionWrapper(): ActionWrapper? {
        return (this as? ActionWrapper)?.takeIf { it.unwrapped() is TimerAction? }
    }
}
