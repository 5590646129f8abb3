package com.weltera.settings.domain

import com.weltera.models.domain.UserPreferences

/**
 * Always sets showSuggestionsEnabled false, so repeated application is idempotent.
 */
internal object DisableShowSuggestions : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(showSuggestionsEnabled = false)
}
