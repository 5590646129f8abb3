/*
 * Negates pomodoroTickingSoundEnabled in a returned copy of the preferences and does not modify
 * the instance passed in.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroTickingSoundEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(pomodoroTickingSoundEnabled = !updatePrefs.pomodoroTickingSoundEnabled)
}
