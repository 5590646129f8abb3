/*
 * Writes an AutocompleteState's results back into a CreateFavoriteState, much as
 * PomodoroStateUpdater does for pomodoros, and fields not listed keep their values.
 */
package app.reducers

import app.autocomplete.AutocompleteState
import app.favorites.CreateFavoriteState
import app.timeentry2.applyEntityToView

object TimeEntryStateUpdater2 : (CreateFavoriteState, AutocompleteState) -> CreateFavoriteState {
  override fun invoke(state: CreateFavoriteState, value: AutocompleteState): CreateFavoriteState {
    // expandedSuggestionIds goes to expandedAutocompleteIds and loadTeamDataRequest goes to
    // loadTeamData, while editableTimeEntry is merged with timeEntryView through applyEntityToView
    // rather than replaced.
    return state.copy(
      autocompleteSuggestions = value.autocompleteSuggestions,
      expandedAutocompleteIds = value.expandedSuggestionIds,
      loadTeamData = value.loadTeamDataRequest,
      backStack = value.backStack,
      cursorPosition = value.cursorPosition,
      timeEntrySuggestionsWereDismissed = value.timeEntrySuggestionsWereDismissed,
      confirmableAction = value.confirmableAction,
      textChangedByUser = value.textChangedByUser,
      editableTimeEntry = state.editableTimeEntry.applyEntityToView(value.timeEntryView),
    )
  }
}
