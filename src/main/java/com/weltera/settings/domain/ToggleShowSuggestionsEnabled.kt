package com.weltera.settings.domain

import com.weltera.models.domain.UserPreferences

/**
 * Flips showSuggestionsEnabled; unlike DisableShowSuggestions, repeating it alternates the value.
 */
internal object ToggleShowSuggestionsEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(showSuggestionsEnabled = !updatePrefs.showSuggestionsEnabled)
}
