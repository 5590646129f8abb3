/*
 * Forwards a chosen project suggestion and its autocomplete key to the start-edit action sender,
 * wrapped as SuggestionSelected inside AutocompleteHandling. It builds a fresh action on every
 * call and keeps no state between calls.
 */
package app.startedit

import app.autocomplete.AutocompleteAction
import app.selection.Suggestion
import app.timeentry.TimeEntryEditAction

internal class SuggestionSelectedHandler(
    private val sendStartEditAction: SendActionLambda,
) : Function2<AutocompleteAction.Key, Suggestion.ProjectSuggestion, Unit> {
    override fun invoke(
        key: AutocompleteAction.Key,
        projectSuggestion: Suggestion.ProjectSuggestion,
    ) {
        this.sendStartEditAction(
            TimeEntryEditAction.AutocompleteHandling(
                autocompleteAction = AutocompleteAction.SuggestionSelected(
                    key = key,
                    suggestion = projectSuggestion,
                ),
            ),
        )
    }
}
