/*
 * Collects six transforms, picked by branch, that each take the current value as p1 plus a
 * captured arg. They set a date format, start a new time-entry edit, flip billable on an
 * autocomplete entity, settle a calendar-connect state after loading, clamp a goal duration, and
 * fire a no-end-date callback. The data branches return a copy instead of changing p1.
 */
package app.settings

import addedit.goal.GoalEditAction
import app.autocomplete.AutocompleteState
import calendar.connect.TorveRioReducer
import calendar.connect.TorveRioState
import app.timeentry.edit.EditSource
import app.timeentry2.AutocompletableEntity
import app.timeentry2.EditableGoal
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Goal
import app.timeentry2.TimeEntryEditInfo
import app.timeentry2.UserPreferences
import java.time.Duration

class PreferenceMutations(@JvmField val branch: Int, @JvmField val arg: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = arg as SettingsAction
                return prefs.copy(dateFormat = (action as SettingsAction.SetDateFormat).format)
            }

            1 -> {
                val info = p1 as TimeEntryEditInfo
                val editableTimeEntry = arg as EditableTimeEntry
                return info.copy(source = EditSource.New, editableTimeEntry = editableTimeEntry)
            }

            2 -> {
                val entity = p1 as AutocompletableEntity
                val state = arg as AutocompleteState
                val isBillable = state.entity.isBillable
                // The new flag is computed from the autocomplete state's entity, not from p1. A
                // null is treated as false, so null or false becomes true and true becomes false.
                return entity.copy(isBillable = !(isBillable ?: false))
            }

            3 -> {
                val state = p1 as TorveRioState
                val reducer = arg as TorveRioReducer
                // With two or more accounts, the screen stays open and its calendar list is
                // refilled. With one or zero accounts, it is marked to close. Loading ends in both
                // cases.
                return if (state.accountCount > 1) {
                    state.copy(shouldClose = false, isLoading = false, calendarItems = reducer.availableCalendars(state))
                } else {
                    state.copy(shouldClose = true, isLoading = false)
                }
            }

            4 -> {
                val goal = p1 as EditableGoal
                val action = arg as GoalEditAction
                val duration = (action as GoalEditAction.DurationChanged).duration
                return goal.copy(
                    targetDuration = duration?.coerceIn(Duration.ZERO, Goal.MAX_DURATION),
                )
            }

            else -> {
                // The toggled Boolean itself is ignored; only the callback runs.
                p1 as Boolean
                val onNoEndDateToggled = arg as Function0<*>
                onNoEndDateToggled.invoke()
                return Unit
            }
        }
    }
}
