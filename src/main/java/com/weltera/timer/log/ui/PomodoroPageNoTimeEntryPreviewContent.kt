/*
 * Maps a step to a composable that shows PomodoroPageContent for readyPreviewData with that step
 * and confirmableAction cleared, using the system clock and default preferences.
 */
package com.weltera.timer.log.ui

import time.SystemTimeService
import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroStep

internal val pomodoroPageNoTimeEntryPreviewContent: (step: PomodoroStep) -> PomodoroPagePreviewContent = { step ->
    {
        PomodoroPageContent(
            data = readyPreviewData.copy(
                step = step,
                confirmableAction = null),
            timeService = SystemTimeService(),
            preferences = UserPreferences.default)
    }
}
