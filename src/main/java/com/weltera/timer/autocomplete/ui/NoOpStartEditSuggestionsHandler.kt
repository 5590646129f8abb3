/*
 * Keeps a private handler that takes a start/edit suggestion and does nothing with it.
 */
package com.weltera.timer.autocomplete.ui

import com.weltera.models.common.AutocompleteSuggestion

private object NoOpStartEditSuggestionsHandler : (AutocompleteSuggestion.StartEditSuggestions) -> Unit {
    override fun invoke(it: AutocompleteSuggestion.StartEditSuggestions) {}
}
