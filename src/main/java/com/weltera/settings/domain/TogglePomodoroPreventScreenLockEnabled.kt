/*
 * Returns a copy of the preferences with pomodoroPreventScreenLockEnabled inverted: a true value
 * becomes false and a false value becomes true.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroPreventScreenLockEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(pomodoroPreventScreenLockEnabled = !updatePrefs.pomodoroPreventScreenLockEnabled)
}
