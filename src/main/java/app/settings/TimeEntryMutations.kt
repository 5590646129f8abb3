/*
 * Holds five transforms selected by branch, each copying p1 with values drawn from the captured
 * arg. They apply dark mode and close the theme dialog, mark an edit as sourced from an existing
 * entry, push a route on the main back stack, switch autocomplete to project mode, and set a goal
 * end date. Branches that cast arg to a specific action subtype throw if they receive a different
 * action.
 */
package app.settings

import addedit.goal.GoalEditAction
import app.autocomplete.AutocompleteEntityType
import app.autocomplete.AutocompleteState
import app.autocomplete.ProjectReducer
import app.destination.Destination
import app.main.MainState
import app.timeentry.edit.EditSource
import app.timeentry2.EditableGoal
import app.timeentry2.TimeEntryEditInfo
import app.timer.TimerAction
import navigation.push

class TimeEntryMutations(@JvmField val branch: Int, @JvmField val arg: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val state = p1 as SearchState
                val action = arg as SettingsAction
                val enabled = (action as SettingsAction.SetDarkMode).enabled
                // The theme value and the dialog dismissal are applied in one copy, so both change
                // in a single state update.
                return state.copy(
                    darkMode = enabled,
                    localState = state.localState.copy(showThemeDialog = false),
                )
            }

            1 -> {
                val info = p1 as TimeEntryEditInfo
                val action = arg as TimerAction
                val source = EditSource.Existing((action as TimerAction.EditTimeEntry).timeEntry.id)
                // Only initialSource changes; the info's existing source field is kept as it was.
                return info.copy(initialSource = source)
            }

            2 -> {
                val state = p1 as MainState
                val route = arg as Destination
                // The route is pushed on top of the current stack without popping anything first.
                return state.copy(backStack = state.backStack.push(route))
            }

            3 -> {
                val state = p1 as AutocompleteState
                val reducer = arg as ProjectReducer
                // The '@' project token is stripped from the description before switching the
                // entity type to Project.
                val description = reducer.textWithoutToken(state, '@')
                return state.copy(
                    entity = state.entity.copy(description = description),
                    entityType = AutocompleteEntityType.Project,
                )
            }

            else -> {
                val goal = p1 as EditableGoal
                val action = arg as GoalEditAction
                // The end date is taken as is, with no range check, unlike the duration clamping
                // in PreferenceMutations.
                return goal.copy(endDate = (action as GoalEditAction.EndDateChanged).endDate)
            }
        }
    }
}
