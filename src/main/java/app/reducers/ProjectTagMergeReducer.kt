/*
 * Folds the autocomplete screen's result back into the goal editor state: the chosen entity is
 * applied to the editable goal, and the autocomplete bookkeeping fields and back stack are copied
 * over.
 */
package app.reducers

import addedit.goal.AddEditGoalState
import app.autocomplete.AutocompleteState
import app.timeentry2.applyEntityToRecord

class ProjectTagMergeReducer : (AddEditGoalState, AutocompleteState) -> AddEditGoalState {

    override fun invoke(state: AddEditGoalState, localState: AutocompleteState): AddEditGoalState {
        // Field names differ between the two states: descriptionChangedByUser feeds
        // nameChangedByUser, and confirmableAction feeds autocompleteConfirmableAction.
        return state.copy(
            editableGoal = state.editableGoal.applyEntityToRecord(localState.autocompletableEntity),
            nameChangedByUser =  localState.descriptionChangedByUser,
            timeEntrySuggestionsWereDismissed = localState.timeEntrySuggestionsWereDismissed,
            autocompleteSuggestions = localState.autocompleteSuggestions,
            autocompleteConfirmableAction = localState.confirmableAction,
            backStack = localState.backStack,
            cursorPosition = localState.cursorPosition,
            expandedSuggestionIds = localState.expandedSuggestionIds
        )
    }
}
