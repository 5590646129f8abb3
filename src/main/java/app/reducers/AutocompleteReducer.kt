/*
 * Writes a goal editor's local state back into the timer state: tags, time entries, back stack and
 * the builder's autocomplete fields are copied over, and a null local state returns the timer
 * state unchanged.
 */
package app.reducers

import addedit.goal.AddEditGoalState
import app.timer2.TimerState
import app.destination.Destination
import loadable.replaceLoaded

class AutocompleteReducer : (TimerState, AddEditGoalState?) -> TimerState {
    override fun invoke(state: TimerState, localState: AddEditGoalState?) =
        localState?.let {
            // Time entries are merged with replaceLoaded, while tags replace the timer's tags
            // outright.
            state.copy(
                tags = localState.tags,
                timeEntries = state.timeEntries.replaceLoaded(localState.timeEntries),
                // the goal editor screen on the back stack carries the goal being edited
                backStack = localState.backStack.map {
                    // Every AddEditGoal entry is rebuilt with the local editableGoal, so if the
                    // stack held two such entries both would get the same goal; other destinations
                    // pass through unchanged.
                    when (it) {
                        is Destination.AddEditGoal -> Destination.AddEditGoal(localState.editableGoal)
                        else -> it
                    }
                },
                builder = state.builder.copy(
                    suggestions = localState.autocompleteSuggestions,
                    cursorPosition = localState.cursorPosition,
                    autocompleteConfirmableAction = localState.autocompleteConfirmableAction,
                    expandedSuggestionIds = localState.expandedSuggestionIds,
                    nameChangedByUser = localState.nameChangedByUser,
                    timeEntrySuggestionsWereDismissed = localState.timeEntrySuggestionsWereDismissed,
                    validateRequiredFields = localState.validateRequiredFields,
                    confirmableAction = localState.confirmableAction
                )
            )
        } ?: state
}
