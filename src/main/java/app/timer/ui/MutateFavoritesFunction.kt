/*
 * Chooses one of four mappings by kind: an id check that returns Unit, a calendar-permission
 * update of the settings state, a pair of pomodoro end time and phase, or a tag-selected settings
 * action.
 */
package app.timer.ui

import app.timeentry2.Tag
import app.timeentry2.TimeEntry.LocalId
import app.settings.SettingsAction
import app.settings.SettingsState
import com.weltera.timer.pomodoro.domain.PomodoroState

class MutateFavoritesFunction(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as LocalId
                return Unit
            }
            1 -> {
                var s = p1 as SettingsState
                val n = s.calendarPermissionRequestsCount
                val hasRequested = n > 0
                // Permission is requested only when it was not granted and no request has been
                // counted. For example, not granted with a count of 0 gives true, and a count of 2
                // gives false.
                val shouldRequest = !s.calendarPermissionWasGranted && !hasRequested
                // The nested copy also clears the in-progress request flag and leaves the other
                // settings fields as they were.
                s = s.copy(
                    calendarSettings = s.calendarSettings.copy(
                        shouldRequestCalendarPermission = shouldRequest,
                        isRequestingCalendarPermission = false
                    )
                )
                return s
            }
            2 -> {
                val state = p1 as PomodoroState
                return Pair(state.endTime, state.phase)
            }
            else -> {
                val id = p1 as Tag.Id
                return SettingsAction.TagSelected(id)
            }
        }
    }
}
