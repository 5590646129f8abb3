/*
 * Provides four case-indexed lambdas, each with a captured value: setting the week-start
 * preference, labelling a color picker for accessibility, moving goal state toward the goal
 * editor, and opening a new-entry draft on a tapped calendar slot. Only the semantics branch
 * returns Unit; the others return copied state.
 */
package app.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.calendar.action.CalendarAction
import app.calendar.action.CalendarState
import app.calendar.action.NewEntryDraft
import app.calendar.config.CalendarDefaults
import app.goals.GoalState
import app.goals.ProjectsReducer
import app.goals.status.LoadState
import app.navigation.Route
import app.time.endOfDay
import app.timeentry2.UserPreferences
import java.time.Duration
import java.time.OffsetDateTime

class ProjectReducer(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = captured as SettingsAction
                prefs.copy(beginningOfWeek = (action as SettingsAction.BeginningOfWeekChanged).beginningOfWeek)
            }
            1 -> {
                val scope = p1 as SemanticsPropertyReceiver
                val projectColorPickerDescription = captured as String
                t1.x_2.h(scope, projectColorPickerDescription)
                Unit
            }
            2 -> {
                val state = p1 as GoalState
                val reducer = captured as ProjectsReducer
                // Status and pendingRoute change in the same copy, and the route is built from the
                // captured reducer's workspace and goal ids.
                state.copy(
                    status = LoadState.Navigating,
                    pendingRoute = Route.EditGoal(reducer.workspaceId, reducer.goalId)
                )
            }
            else -> {
                val state = p1 as CalendarState
                val action = captured as CalendarAction
                val slot = action as CalendarAction.SlotTapped
                val duration: Duration = CalendarDefaults.DefaultEntryDuration
                val start: OffsetDateTime = slot.time
                val time = start.plus(duration)
                val slotTime: OffsetDateTime = slot.time
                // The new entry may not run past the end of the tapped day
                val end = gh.k_2.l(time, endOfDay(slotTime))
                // This bound comes from the same inputs as end: slot time plus the default
                // duration, and the end of that day. The draft therefore receives the same bound
                // in its third and fifth positions.
                val limitedEnd = gh.k_2.l(slotTime.plus(duration), endOfDay(slotTime))
                state.copy(newEntry = NewEntryDraft(start, start, limitedEnd, start, end))
            }
		}
	}
}
