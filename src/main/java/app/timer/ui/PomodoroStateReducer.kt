/*
 * Groups state transforms and one draw callback. Each case casts its argument to a single expected
 * type, then returns a changed copy or Unit, so a wrong argument type throws ClassCastException.
 */
package app.timer.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.effects2.Choice
import app.favorites.CreateFavoriteState
import app.util.consumed
import calendar.connect.TorveRioState
import com.weltera.timer.pomodoro.domain.PomodoroState

// Several small callbacks that share one class; caseId picks the one to run.
class PomodoroStateReducer(private val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        // Ignores the argument.
        0 -> Unit
        // Only confirmableAction changes; every other field of the copy keeps its value.
        1 -> (p1 as PomodoroState).copy(confirmableAction = PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry)
        // Clears the selection and keeps the other fields.
        2 -> (p1 as Choice).copy(selection = null)
        // The gradient runs from black at y = 0 to transparent at the canvas height, at 20% alpha.
        3 -> {
            val scope = p1 as DrawScope
            // Faint gradient overlay across the whole canvas.
            scope.drawRect(Brush.verticalGradient(listOf(Color.Black, Color.Transparent), 0f, scope.size.height), alpha = 0.2f)
            Unit
        }
        4 -> {
            val state = p1 as TorveRioState
            // Only error is replaced, by the result of consumed(error).
            state.copy(error = consumed(state.error))
        }
        else -> {
            val state = p1 as CreateFavoriteState
            state.copy(event = consumed(state.event))
        }
    }
}
