/*
 * Adapts three unrelated targets to one untyped (Any?) -> Any? callback, with the constructor's
 * mode choosing which. Modes 0 and 1 forward an action to a send function and return Unit, and any
 * other mode resets a PomodoroState and returns the new state.
 */
package app.project.ui

import addedit.goal.GoalEditAction
import app.project.effects.PreviewAction
import app.timeentry2.Goal
import app.timeentry.editing.EditPomodoroReducer
import com.weltera.timer.pomodoro.domain.PomodoroState

class CallbackAdapter(private val mode: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            // arg must be a Boolean or the cast throws ClassCastException; the action sent is
            // ToggleClients whatever that Boolean is.
            arg as Boolean
            @Suppress("UNCHECKED_CAST") val send = target as (PreviewAction) -> Unit
            send(PreviewAction.ToggleClients)
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST") val send = target as (GoalEditAction) -> Unit
            send(GoalEditAction.OnIconSelected(arg as Goal.Icon))
            Unit
        }
        else -> {
            // A target that is not an EditPomodoroReducer fails this cast; the reset result is the
            // value handed back, unlike the Unit of the other modes.
            target as EditPomodoroReducer
            val state = arg as PomodoroState
            EditPomodoroReducer.resetPomodoro(state).toState() as PomodoroState
        }
    }
}
