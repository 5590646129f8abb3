/*
 * Maps its argument by kind. A LocalId becomes Unit, and a settings state gets calendar settings
 * pushed onto its back stack. A pomodoro state becomes a pair of phase and active flag, and an Int
 * becomes false.
 */
package app.timer.ui

import app.timeentry2.TimeEntry.LocalId
import app.destination.Destination
import app.settings.SettingsState
import com.weltera.timer.pomodoro.domain.PomodoroState

class StateMapFunction(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                p1 as LocalId
                return Unit
            }
            1 -> {
                var s = p1 as SettingsState
                val d = Destination.CalendarSettings
                // Appending builds a new list, so the destination lands on top even if it is
                // already present.
                val l = s.backStack + d
                s = s.copy(
                    backStack = l
                )
                return s
            }
            2 -> {
                val state = p1 as PomodoroState
                return Pair(state.phase, state.isActive)
            }
            else -> {
                p1 as Int
                return false
            }
        }
    }
}
