/*
 * Writes an EditorState back into a TimerState, returning the timer state unchanged when the
 * editor state is null. Otherwise time entries are combined with replaceLoaded, and each StartEdit
 * destination is rebuilt from the editor's parameter and suggestProjectsOnStart flag. The editor's
 * fields are then copied into the timer's builder, and projects and back stack are replaced
 * outright.
 */
package app.reducers

import app.destination.Destination
import app.timer2.TimerState
import app.timeentry.EditorState
import loadable.replaceLoaded

class ApplyStartEdit : Function2<TimerState, EditorState?, TimerState> {
    override operator fun invoke(arg1: TimerState, arg2: EditorState?): TimerState {
        return if (arg2 != null) {
            val timeEntries =
                replaceLoaded(arg1.timeEntries, arg2.timeEntries)
            // Destinations of other kinds pass through untouched, so the list keeps its length and
            // order.
            val destinations: List<Destination> = arg2.destinations.map { row ->
                when (row) {
                    is Destination.StartEdit -> Destination.StartEdit(
                        parameter = arg2.parameter,
                        suggestProjectsOnStart = arg2.suggestProjectsOnStart,
                    )
                    else -> row
                }
            }
            // Several names differ between the two states: descriptionChangedByUser becomes
            // changedByUser, suggestionsEnabled becomes areTagSuggestionsEnabled, editLocalState
            // becomes localState and the editor's localState becomes localStateWhileEditing.
            val stateBuilder: TimerState.LocalState = arg1.builder.copy(
                tags = arg2.tags,
                autocompleteSuggestions = arg2.autocompleteSuggestions,
                expandedSuggestionIds = arg2.expandedSuggestionIds,
                cursorPosition = arg2.cursorPosition,
                changedByUser = arg2.descriptionChangedByUser,
                autocompleteConfirmableAction = arg2.autocompleteConfirmableAction,
                timeEntrySuggestionDismissed = arg2.timeEntrySuggestionsWereDismissed,
                appStatusState = arg2.appStatusState,
                localState = arg2.editLocalState,
                validateRequiredFields = arg2.validateRequiredFields,
                editableTimeEntry = arg2.editableTimeEntry,
                tagsInfo = arg2.tagsInfo,
                localStateWhileEditing = arg2.localState,
                areTagSuggestionsEnabled = arg2.suggestionsEnabled
            )
            arg1.copy(
                projects = arg2.projects,
                timeEntries = timeEntries,
                destinations = destinations,
                backStack = arg2.backStack,
                builder = stateBuilder
            )
        } else {
            // With no editor state there is nothing to apply, so no field changes.
            arg1
        }
    }
}
