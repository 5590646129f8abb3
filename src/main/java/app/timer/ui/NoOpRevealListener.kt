package app.timer.ui

import app.timeentry2.TimeEntry

/**
 * Reveal callback that accepts an entry id and a revealed flag and does nothing with either.
 */
class NoOpRevealListener : (TimeEntry.TimeEntryLocalId, Boolean) -> Unit {
    override fun invoke(
        timeEntryId: TimeEntry.TimeEntryLocalId,
        unused: Boolean
    ) {
        // intentionally empty
    }
}
