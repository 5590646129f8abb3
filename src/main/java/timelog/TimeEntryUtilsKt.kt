/*
 * Helpers over log items. They pick flat time entry rows out of a mixed item list, build a group
 * id from an entry, and test the sign of an id.
 */
package timelog

import app.timeentry2.TimeEntry
import app.timeentry4.contentHash
import time.TimeService
import timelog.LogItem.TimeEntryLogItem

fun List<LogItem>.extractTimeEntries(): ArrayList<FlatTimeEntryViewModel> {
  return this
      .filterIsInstance<TimeEntryLogItem>()
      .mapTo(ArrayList<FlatTimeEntryViewModel>()) { item -> item.timeEntry }
}

// The group id is derived from the entry's content hash.
fun TimeEntry.createRunningState(
  timeService: TimeService
): GroupId? {
  return GroupId(contentHash(this, timeService))
}

/**
 * True when the entry's id value is below zero.
 */
val FlatTimeEntryViewModel.hasNegativeDuration: Boolean
  get() = id.value < 0
