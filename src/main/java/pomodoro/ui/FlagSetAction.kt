package pomodoro.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

/** Kind 0 raises a captured state flow flag; other kinds clear a captured compose state flag. */
class FlagSetAction(
    val kind: Int,
    val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Flags move one way per kind: kind 0 only sets true, others only set false.
            0 -> (target as MutableStateFlow<Boolean>).value = true
            else -> (target as MutableState<Boolean>).value = false
        }
    }
}
