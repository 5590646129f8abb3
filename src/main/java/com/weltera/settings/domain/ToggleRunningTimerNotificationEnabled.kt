/*
 * Returns a copy of the preferences with runningTimerNotificationEnabled flipped, so calling it
 * twice gives back the original setting.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object ToggleRunningTimerNotificationEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(runningTimerNotificationEnabled = !updatePrefs.runningTimerNotificationEnabled)
}
