package app.reminder.ui

import app.autocomplete.AutocompleteAction
import app.selection.Suggestion

/**
 * Fails fast with an exception: any admin action reaching this handler is treated as a programming
 * error.
 */
internal class AdminActionUnsupported : (AutocompleteAction.Action, Suggestion.ProjectSuggestion) -> Unit {
  override fun invoke(action: AutocompleteAction.Action, selection: Suggestion.ProjectSuggestion): Unit =
    error("Admin actions are not supported in this context")
}
