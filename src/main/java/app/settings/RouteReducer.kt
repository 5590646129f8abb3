/*
 * Bundles four case-indexed lambdas: storing the 24-hour-clock preference, sending a project pick
 * to the pomodoro editor, setting the client on the project form, and replacing the navigation
 * stack with a captured route list. Branch 1 returns Unit after sending; the rest return new
 * state.
 */
package app.settings

import app.autocomplete.AutocompleteAction
import app.autocomplete.suggestion.AutocompleteSuggestion
import app.project.effects.PreviewAction
import app.project.effects.TimeEntryModule
import app.navigation.NavigationState
import app.navigation.Route
import app.pomodoro.edit.EditPomodoroAction
import app.timeentry2.UserPreferences

class RouteReducer(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = captured as SettingsAction
                prefs.copy(is24HourClock = (action as SettingsAction.TimeFormatChanged).is24HourClock)
            }
            1 -> {
                val item = p1 as AutocompleteSuggestion.Item.Project
                val sendEditPomodoroAction = captured as (Any?) -> Any?
                sendEditPomodoroAction(EditPomodoroAction.Autocomplete(AutocompleteAction.SelectProject(item.project.id)))
                Unit
            }
            2 -> {
                val state = p1 as TimeEntryModule
                val action = captured as PreviewAction
                val client = (action as PreviewAction.ClientSelected).client
                // A null client clears the form's clientId instead of keeping the old one.
                val clientId = client?.id
                state.copy(projectForm = state.projectForm.copy(clientId = clientId))
            }
            else -> {
                val state = p1 as NavigationState
                val route = captured as List<Route>
                // Any caseIndex other than 0 to 2 ends here. The result of replaceRoute is cast
                // back and throws if it is not a NavigationState.
                state.replaceRoute(route) as NavigationState
            }
		}
	}
}
