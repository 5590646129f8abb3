/*
 * Immutable state for the pomodoro view: whether sound is on, the current phase, the user
 * preferences and a time entry that may be null.
 */
package pomodoro.support

import com.weltera.timer.pomodoro.domain.PomodoroPhase
import app.timeentry2.UserPreferences
import app.timer2.TimeEntryData

data class PomodoroViewState(
  val isSoundOn: Boolean,
  val timeEntryData: TimeEntryData?,
  val pomodoroStep: PomodoroPhase,
  val userPreferences: UserPreferences,
)
