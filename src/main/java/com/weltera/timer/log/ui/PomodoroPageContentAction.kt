package com.weltera.timer.log.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction

// No-op action handler, the default for PomodoroPageContent
internal val pomodoroPageContentAction: (action: PomodoroAction) -> Unit = { }
