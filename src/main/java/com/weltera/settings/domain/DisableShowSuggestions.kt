/*
 * Returns a copy of the given preferences with showSuggestionsEnabled set to false, whatever its
 * current value.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object DisableShowSuggestions : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(showSuggestionsEnabled = false)
}
