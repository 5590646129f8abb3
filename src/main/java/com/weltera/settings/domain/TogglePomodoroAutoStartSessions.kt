/*
 * Returns preferences with pomodoroAutoStartSessionsEnabled inverted, so applying it twice
 * restores the original value.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroAutoStartSessions : (UserPreferences) -> UserPreferences {
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(pomodoroAutoStartSessionsEnabled = !prefs.pomodoroAutoStartSessionsEnabled)
}
