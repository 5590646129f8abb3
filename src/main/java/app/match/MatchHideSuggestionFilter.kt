package app.match

import app.action.AppAction
import app.effect.ActionMatcher
import app.settings.SettingsAction
import app.timer2.Action
import suggestions.SuggestionAction

/**
 * Pairs the hide-suggestions tap test with the settings action it emits; a matching timer
 * suggestions action produces the hide-suggestions setting action, nothing else.
 */
val hideSuggestionMatcher = ActionMatcher(::matchHideSuggestionTapped) { hideSuggestionActions }
val hideSuggestionActions = arrayListOf(AppAction.Settings(SettingsAction.HideSuggestionsSetting))

// Yields Unit only for a timer suggestions action that is a "hide suggestions" tap, null otherwise.
private fun matchHideSuggestionTapped(action: AppAction): Unit? {
    val suggestionsAction = (action as? AppAction.Timer)?.action as? Action.Suggestions ?: return null
    return if (suggestionsAction.action == SuggestionAction.HideSuggestionsTapped) Unit else null
}
