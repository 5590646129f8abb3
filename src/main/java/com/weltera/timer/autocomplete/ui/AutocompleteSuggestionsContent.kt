/*
 * Packages the start/edit suggestion list and its three tap callbacks into a composable lambda, so
 * a caller can pass the UI around as a value.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.runtime.Composable
import com.weltera.models.common.AutocompleteSuggestion
import app.autocomplete.AutocompleteAction
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel

internal fun autocompleteSuggestionsContent(
    suggestions: List<AutocompleteSuggestionViewModel>,
    onSuggestionTapped: (suggestion: AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (suggestion: AutocompleteSuggestion.StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (
        action: AutocompleteAction.Companion.AutocompleteSuggestionAdminAction,
        suggestion: AutocompleteSuggestion.StartEditSuggestions
    ) -> Unit
): @Composable () -> Unit {
    // Nothing is drawn here: the list and callbacks are captured now, and
    // StartEditAutoCompleteSuggestions runs only when the returned lambda is invoked inside a
    // composition.
    return {
        StartEditAutoCompleteSuggestions(suggestions, onSuggestionTapped, onTaskToggleTapped, onAdminActionTapped)
    }
}
