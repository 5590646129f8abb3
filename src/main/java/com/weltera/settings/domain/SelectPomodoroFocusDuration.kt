package com.weltera.settings.domain

import app.settings.SettingsAction

import app.timeentry2.UserPreferences

internal class SelectPomodoroFocusDuration(private val action: SettingsAction) : (UserPreferences) -> UserPreferences {
    /**
     * The cast throws unless the action is PomodoroFocusDurationSet; the duration is stored
     * unchanged.
     */
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(pomodoroFocusDuration = (action as SettingsAction.PomodoroFocusDurationSet).duration)
}
