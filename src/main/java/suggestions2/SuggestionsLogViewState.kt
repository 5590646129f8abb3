/*
 * Immutable pair of the suggestions to show and the user's preferences.
 */
package suggestions2

import app.suggestions.SuggestionViewModel
import app.timeentry2.UserPreferences

data class SuggestionsLogViewState(val suggestions: List<SuggestionViewModel>, val preferences: UserPreferences)
