package suggestions

import app.suggestions.SuggestionItem
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

/**
 * Actions handled by SuggestionsReducer; TimeEntryHandling carries work on to the time entry side.
 */
sealed class SuggestionAction {
    data object HideSuggestionsTapped : SuggestionAction()
    data class SuggestionTapped(val suggestion: SuggestionItem) : SuggestionAction()

    /**
     * Implements TimeEntryActionSource so the wrapped action can be handed on through
     * currentAction.
     */
    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : SuggestionAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}

/**
 * The shared time entry action this action carries, or null for the suggestions' own actions.
 */
fun SuggestionAction.toTimeEntryActionOrNull(): TimeEntryAction? =
    (this as? SuggestionAction.TimeEntryHandling)?.timeEntryAction

fun TimeEntryAction.toSuggestionsAction(): SuggestionAction = SuggestionAction.TimeEntryHandling(this)
