/*
 * Wraps a TimerAction in AppAction.Timer, and keeps one shared instance for reuse.
 */
package app.mapping

import app.action.AppAction
import timer2.TimerAction

class TimerActionMapper : (TimerAction) -> AppAction {
    override fun invoke(action: TimerAction): AppAction {
        return AppAction.Timer(action)
    }

    companion object {
        val instance = TimerActionMapper()
    }
}
