/*
 * Holds one pomodoro record: focus and break time entries, each as an optional id plus optional
 * info, and an optional break start time.
 */
package app.model

import app.timeentry2.PomodoroInfo
import app.timeentry2.TimeEntry
import java.time.OffsetDateTime

data class DatabasePomodoroInfo(
    val id: PomodoroInfo.Id,
    val focusTimeEntryId: TimeEntry.Id?,
    val focusTimeEntryInfo: DatabaseTimeEntryInfo?,
    val breakStartTime: OffsetDateTime?,
    val breakTimeEntryId: TimeEntry.Id?,
    val breakTimeEntryInfo: DatabaseTimeEntryInfo?
)
