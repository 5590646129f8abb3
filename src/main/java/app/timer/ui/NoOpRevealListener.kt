/*
 * Accepts a time entry reveal event and does nothing, for callers that require a reveal listener.
 */
package app.timer.ui

import app.timeentry2.TimeEntry

class NoOpRevealListener : (TimeEntry.LocalId, Boolean) -> Unit {
    override fun invoke(
        timeEntryId: TimeEntry.LocalId,
        unused: Boolean
    ) {
        // intentionally empty
    }
}
