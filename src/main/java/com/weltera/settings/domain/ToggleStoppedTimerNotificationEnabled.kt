package com.weltera.settings.domain

import com.weltera.models.domain.UserPreferences

/**
 * Flips stoppedTimerNotificationEnabled on a copy; applying it twice restores the original value.
 */
internal object ToggleStoppedTimerNotificationEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(stoppedTimerNotificationEnabled = !updatePrefs.stoppedTimerNotificationEnabled)
}
