package pomodoro.ui

import app.autocomplete.AutocompleteAction
import app.selection.Suggestion
import app.timeentry.editing.EditAction

/** Wraps a chosen suggestion and its action into an edit action and sends it. */
class EditSuggestionHandler(
    val sendEditAction: Function1<EditAction, Unit>,
) : Function2<AutocompleteAction.SuggestionSelection.Action, Suggestion.ProjectSuggestion, Unit> {
    override fun invoke(
        action: AutocompleteAction.SuggestionSelection.Action,
        suggestion: Suggestion.ProjectSuggestion,
    ) {
        // The action and suggestion travel together in one holder inside a single edit action.
        sendEditAction(
            EditAction.AutocompleteActionHandling(
                AutocompleteAction.AutocompleteStateHolder(action, suggestion)
            )
        )
    }
}
