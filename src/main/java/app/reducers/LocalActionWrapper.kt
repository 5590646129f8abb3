/*
 * Wraps a time-entry action as a time-entries-log action through its TimeEntryHandling case.
 */
package app.reducers

import app.timeentry3.TimeEntryAction
import app.timelog.TimeEntriesLogAction

class LocalActionWrapper : (TimeEntryAction) -> TimeEntriesLogAction {
    override fun invoke(action: TimeEntryAction): TimeEntriesLogAction =
        TimeEntriesLogAction.TimeEntryHandling(action)
}
