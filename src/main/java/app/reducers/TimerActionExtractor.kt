/*
 * Pulls the current time-entry action out of a log action that is a TimeEntryActionSource, and
 * returns null otherwise, as LocalActionMapper does for feature actions.
 */
package app.reducers

import app.timelog.TimeEntriesLogAction
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

class TimerActionExtractor: (TimeEntriesLogAction) -> TimeEntryAction? {

    override fun invoke(action: TimeEntriesLogAction): TimeEntryAction? =
        (action as? TimeEntryActionSource)?.currentAction
}
