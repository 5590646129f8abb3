/*
 * Returns a copy of the preferences with stoppedTimerNotificationEnabled negated: a true value
 * comes back false and a false value comes back true.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object ToggleStoppedTimerNotificationEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(stoppedTimerNotificationEnabled = !updatePrefs.stoppedTimerNotificationEnabled)
}
