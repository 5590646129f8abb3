/*
 * Inverts pomodoroSessionEndSoundEnabled in a copy of the preferences, so the result depends on
 * the value passed in.
 */
package com.weltera.settings.domain

import app.timeentry2.UserPreferences

internal object TogglePomodoroSessionEndSoundEnabled : (UserPreferences) -> UserPreferences {
    override fun invoke(updatePrefs: UserPreferences): UserPreferences =
        updatePrefs.copy(pomodoroSessionEndSoundEnabled = !updatePrefs.pomodoroSessionEndSoundEnabled)
}
