package com.weltera.settings.domain

import com.weltera.models.domain.UserPreferences

/**
 * Flips runningTimerNotificationEnabled on a copy; applying it twice restores the original value.
 */
internal object ToggleRunningTimerNotificationEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(runningTimerNotificationEnabled = !updatePrefs.runningTimerNotificationEnabled)
}
