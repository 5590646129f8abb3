/*
 * Maps a value according to kind. A list yields Unit, and user preferences get their 24-hour clock
 * setting flipped. A pomodoro state is reset and cast back to PomodoroState. Any other kind wraps
 * a tag id in a TagSelected settings action.
 */
package app.timer.ui

import app.settings.SettingsAction
import app.timeentry2.Tag
import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroState

class PrefsAndListLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when(kind) {
            0 -> {
                val it = value as List<*>
                Unit
            }
            1 -> {
                val preferences = value as UserPreferences
                // Only twentyFourHourClockEnabled changes, so true becomes false and false becomes
                // true. All other fields are copied.
                preferences.copy(
                    twentyFourHourClockEnabled = !preferences.twentyFourHourClockEnabled
                )
            }
            2 -> {
                val state = value as PomodoroState
                state.reset() as PomodoroState
            }
            else -> {
                val tag = value as Tag.LocalId
                SettingsAction.TagSelected(tag)
            }
        }
    }
}
