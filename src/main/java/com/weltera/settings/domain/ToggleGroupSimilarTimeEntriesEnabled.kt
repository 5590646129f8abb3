/*
 * Returns a copy of the preferences with groupSimilarTimeEntriesEnabled negated, so applying it
 * twice gives back the original value.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object ToggleGroupSimilarTimeEntriesEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(groupSimilarTimeEntriesEnabled = !updatePrefs.groupSimilarTimeEntriesEnabled)
}
