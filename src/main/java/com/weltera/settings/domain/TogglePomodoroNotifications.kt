/*
 * Returns preferences with pomodoroNotificationsEnabled inverted, so applying it twice restores
 * the original value.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroNotifications : (UserPreferences) -> UserPreferences {
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(pomodoroNotificationsEnabled = !prefs.pomodoroNotificationsEnabled)
}
