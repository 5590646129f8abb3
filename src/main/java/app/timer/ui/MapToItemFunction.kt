/*
 * A one-argument mapper whose branch is chosen by kind. Each branch first casts its input to the
 * type it expects, so a wrong input type throws ClassCastException.
 */
package app.timer.ui

import app.timeentry2.AnalyticsEvent
import app.timeentry2.TimeEntry.LocalId
import app.timeentry2.UserPreferences
import app.reports2.ReportsState
import app.settings.SettingsAction
import com.weltera.timer.pomodoro.domain.PomodoroState

class MapToItemFunction(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 only checks that the argument is a LocalId and then returns Unit.
                p1 as LocalId
                return Unit
            }
            1 -> {
                val pref = p1 as UserPreferences
                return SettingsAction.UserPreferencesUpdated(pref)
            }
            2 -> {
                val state = p1 as PomodoroState
                // Kind 2 projects the pomodoro state to its timer state.
                return state.timerState()
            }
            3 -> {
                val state = p1 as ReportsState
                return state
            }
            else -> {
                val event = p1 as AnalyticsEvent
                // For any kind outside 0 to 3, the result is true only for the public favorite
                // chip explanation event.
                return event is AnalyticsEvent.Favorites.PublicFavoriteChipExplanationEvent
            }
        }
    }
}
