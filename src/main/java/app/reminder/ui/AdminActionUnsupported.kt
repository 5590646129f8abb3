/*
 * Fills an admin-action callback slot where such actions are not expected: any call throws
 * IllegalStateException through error.
 */
package app.reminder.ui

import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import app.selection.Suggestion

internal class AdminActionUnsupported : (AutocompleteSuggestionAdminAction, Suggestion.ProjectSuggestion) -> Unit {
  override fun invoke(action: AutocompleteSuggestionAdminAction, selection: Suggestion.ProjectSuggestion): Unit =
    error("Admin actions are not supported in this context")
}
