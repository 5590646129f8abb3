/*
 * Wraps a PomodoroInfo and an optional PomodoroAction into one StoredPomodoroInfoUpdated action; a
 * null action is passed through as is.
 */
package pomodoro.support

import app.timeentry2.PomodoroInfo
import com.weltera.timer.pomodoro.domain.PomodoroAction

class PomodoroInfoCombiner : (PomodoroInfo, PomodoroAction?) -> PomodoroAction {
    override fun invoke(pomodoroInfo: PomodoroInfo, parameters: PomodoroAction?): PomodoroAction {
        return PomodoroAction.StoredPomodoroInfoUpdated(pomodoroInfo, parameters)
    }
}
