/*
 * Copies autocomplete results from an AutocompleteState back into PomodoroState, and fields not
 * listed keep the pomodoro's own values.
 */
package app.reducers

import app.autocomplete.AutocompleteState
import app.timeentry2.applyEntityToView
import com.weltera.timer.pomodoro.domain.PomodoroState

object PomodoroStateUpdater : (PomodoroState, AutocompleteState) -> PomodoroState {
  override operator fun invoke(state: PomodoroState, value: AutocompleteState): PomodoroState {
    // The editable entry is not replaced: applyEntityToView merges timeEntryView into the existing
    // entry, and textChangedByUser is stored as descriptionChangedByUser.
    return state.copy(
      autocompleteSuggestions = value.autocompleteSuggestions,
      editableTimeEntry = state.editableTimeEntry.applyEntityToView(value.timeEntryView),
      cursorPosition = value.cursorPosition,
      loadTeamDataRequest = value.loadTeamDataRequest,
      expandedSuggestionIds = value.expandedSuggestionIds,
      descriptionChangedByUser = value.textChangedByUser,
      timeEntrySuggestionsWereDismissed = value.timeEntrySuggestionsWereDismissed,
      autocompleteConfirmableAction = value.confirmableAction,
      backStack = value.backStack,
    )
  }
}
