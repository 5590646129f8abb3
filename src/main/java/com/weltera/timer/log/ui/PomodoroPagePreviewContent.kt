/*
 * Maps a step to a composable that renders PomodoroPageContent from readyPreviewData with only the
 * step replaced, so its confirmableAction is kept, using the system clock and default preferences.
 */
package com.weltera.timer.log.ui

import time.SystemTimeService
import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroStep

internal val pomodoroPagePreviewContent: (step: PomodoroStep) -> PomodoroPagePreviewContent = { step ->
    {
        PomodoroPageContent(
            data = readyPreviewData.copy(
                step = step),
            timeService = SystemTimeService(),
            preferences = UserPreferences.default)
    }
}
