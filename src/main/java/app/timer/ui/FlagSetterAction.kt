/*
 * A no-argument callback that branches on kind: it sends the open-settings action, raises a
 * state-flow flag, or clears a compose state flag.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

class FlagSetterAction(
    val kind: Int,
    val target: Any?
) : Function0<Unit> {
    override fun invoke() {
        // target must have the type that the kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val obj = PomodoroAction.OpenSettings
                (target as (Any?) -> Unit)(obj)
            }
            1 -> {
                (target as MutableStateFlow<Boolean>).value = true
            }
            else -> {
                (target as MutableState<Boolean>).value = false
            }
        }
    }
}
