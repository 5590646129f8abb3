/*
 * Calls TimerComposables.PomodoroStep with the captured phase, time service, preferences and
 * modifier.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import time.TimeService
import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroPhase

class PomodoroStepComposable(val pomodoroStep: PomodoroPhase, val timeService: TimeService, val preferences: UserPreferences, val modifier: Modifier, val changedFlags: Int, val changedFlags1: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(cr: Composer, unused: Int) {
        // The incoming Int is ignored. The first stored flag set is ORed with 1 and then goes
        // through Eh.g_2.i, while the second is passed on as stored.
        TimerComposables.PomodoroStep(pomodoroStep, timeService, preferences, modifier, cr, Eh.g_2.i(changedFlags or 1), changedFlags1)
    }
}
