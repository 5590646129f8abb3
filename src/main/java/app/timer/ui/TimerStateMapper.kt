package app.timer.ui

import auth.events.AuthEvent
import app.effects2.Choice
import app.filters.Filter
import app.util.toggle
import calendar.connect.TorveRioState

// Several small callbacks that share one class; caseId picks the one to run.
class TimerStateMapper(private val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> Unit
        1 -> {
            val state = p1 as Choice
            // toggle flips Default in the current selection, so invoking twice returns the
            // selection to its starting state.
            state.copy(selection = toggle(state.selection, Filter.Type.Default))
        }
        2 -> AuthEvent.SignInFailed(p1 as Exception)
        // Identity case: returns the argument unchanged, including null.
        3 -> p1
        4 -> Unit
        else -> (p1 as TorveRioState).copy(eventCalendarSettingCompleted = true)
    }
}
