/*
 * Builds a readable text label for each suggestion action, delegating to the time entry action's
 * own describe for wrapped actions.
 */
package suggestions

import app.suggestions.SuggestionItem
import app.timeentry3.describe
import suggestions.SuggestionAction.HideSuggestionsTapped
import suggestions.SuggestionAction.SuggestionTapped
import suggestions.SuggestionAction.TimeEntryHandling

fun SuggestionAction.describe() = when (this) {
    HideSuggestionsTapped -> "Hide Suggestions Tapped"
    is SuggestionTapped -> {
        "Selected suggestion Anon[${SuggestionItem::class.simpleName}]"
    }
    is TimeEntryHandling -> "Time entry action: ${timeEntryAction.describe()}"
}
