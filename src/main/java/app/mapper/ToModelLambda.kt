/*
 * A suspend function object that combines two time entry states, the focus and break infos
 * converted from a database record, and a mode into a PomodoroInfo. Infos missing from the record
 * stay null.
 */
package app.mapper

import app.model.DatabasePomodoroInfo
import app.timeentry2.PomodoroInfo
import pomodoro.TimeEntryState

class ToModelLambda(private val source: DatabasePomodoroInfo, private val mode: Int) :
  suspend (TimeEntryState, TimeEntryState) -> PomodoroInfo {
  override suspend fun invoke(firstState: TimeEntryState, secondState: TimeEntryState): PomodoroInfo =
    PomodoroInfo(
      firstState, secondState,
      source.focusTimeEntryInfo?.toPomodoroModel(),
      source.breakTimeEntryInfo?.toPomodoroModel(),
      mode,
    )
}
