/*
 * Holds a pomodoro phase, a time service, preferences and an event callback, and its composable
 * invoke draws PomodoroPageContent with them. A null phase is passed through unchanged.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import app.timeentry2.UserPreferences
import time.TimeService
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroPhase

class PomodoroPageUpdater(
    private val pomodoroState: PomodoroPhase?,
    private val timeService: TimeService,
    private val preferences: UserPreferences,
    private val onEvent: (PomodoroAction) -> Unit
) {
    /**
     * onEvent is always supplied here, so the content's no-op default is not used on this path.
     */
    @Composable
    operator fun invoke() {
        PomodoroPageContent(
            pomodoroState,
            this.timeService,
            this.preferences,
            this.onEvent
        );
    }
}
