/*
 * Returns preferences with pomodoroAutoStartBreaksEnabled inverted, so applying it twice restores
 * the original value.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroAutoStartBreaks : (UserPreferences) -> UserPreferences {
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(pomodoroAutoStartBreaksEnabled = !prefs.pomodoroAutoStartBreaksEnabled)
}
