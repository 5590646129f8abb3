/*
 * Forwards each selected start-edit suggestion unchanged to the fragment's onSuggestionSelected.
 */
package com.weltera.timer.startedit.ui

import com.weltera.models.common.AutocompleteSuggestion

/**
 * Holds only the fragment reference, kept for the handler's whole lifetime.
 */
internal class SuggestionSelectedHandler(
    private val fragment: StartEditDialogFragment
) : (AutocompleteSuggestion.StartEditSuggestions) -> Unit {
    override fun invoke(suggestion: AutocompleteSuggestion.StartEditSuggestions) =
        fragment.onSuggestionSelected(suggestion)
}
