package suggestions

import app.mapper.toDraftTimeEntry
import app.mapping3.fromWorkspace
import app.redux.Reducer2
import com.weltera.komposable.architecture.Mutable as Store2
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionItem.CalendarSuggestion
import app.suggestions.SuggestionItem.MostUsedSuggestion
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.ContinueTimeEntry
import app.timeentry3.TimeEntryAction.StartTimeEntry
import store.runEffect
import suggestions.SuggestionAction.HideSuggestionsTapped
import suggestions.SuggestionAction.SuggestionTapped
import suggestions.SuggestionAction.TimeEntryHandling
import time.TimeService

class SuggestionsReducer(
    private val timeService: TimeService,
    private val label: String?
) : Reducer2<SuggestionAction, SuggestionsState> {

    /**
     * Returns follow-up actions to dispatch; TimeEntryHandling returns nothing here because it is
     * left to other reducers.
     */
    override fun reduce2(state: Store2<SuggestionsState>, action: SuggestionAction): List<SuggestionAction> = when (action) {
        is TimeEntryHandling -> emptyList()
        is HideSuggestionsTapped -> {
            // Sets the toast to the constructor label, which may be null and then shows no toast.
            state.runEffect { it.copy(toastMessageToShow = label) }
            emptyList()
        }
        is SuggestionTapped -> {
            // A tap is turned into a TimeEntryHandling action rather than changing state here.
            val timeEntryAction = action.suggestion.mapToTimeEntryAction()
            listOf(TimeEntryHandling(timeEntryAction))
        }
    }

    private fun SuggestionItem.mapToTimeEntryAction(): TimeEntryAction = when (this) {
        is MostUsedSuggestion -> {
            // Most-used suggestions continue the existing entry by its localId.
            ContinueTimeEntry(
                localId = timeEntry.localId,
                loadPrevious = true
            )
        }
        is CalendarSuggestion -> {
            // nowDateTime is read twice, so the reference time and the draft time can differ
            // slightly if the clock ticks between calls.
            StartTimeEntry(
                timeEntry = calendarEvent
                    .fromWorkspace(
                        workspaceId = workspaceId,
                        referenceTime = timeService.nowDateTime()
                    )
                    .toDraftTimeEntry(timeService.nowDateTime()),
                loadPrevious = true
            )
        }
    }
}
