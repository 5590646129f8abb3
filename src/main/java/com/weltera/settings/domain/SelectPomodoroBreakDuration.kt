package com.weltera.settings.domain

import app.settings.SettingsAction

import app.timeentry2.UserPreferences

internal class SelectPomodoroBreakDuration(private val action: SettingsAction) : (UserPreferences) -> UserPreferences {
    /**
     * The cast throws unless the action is PomodoroBreakDurationSet; the duration is stored
     * unchanged.
     */
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(pomodoroBreakDuration = (action as SettingsAction.PomodoroBreakDurationSet).duration)
}
