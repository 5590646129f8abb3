/*
 * Flips showSuggestionsEnabled in a copy, unlike DisableShowSuggestions, which always sets that
 * same field to false.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object ToggleShowSuggestionsEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(showSuggestionsEnabled = !updatePrefs.showSuggestionsEnabled)
}
