/*
 * Holds the set awaiting deletion, the time entry ids already handed off for deletion, and the
 * time entry state.
 */
package goal.deletion

import app.timeentry2.PendingState
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryState

data class PendingDeletionState(
    val entitiesPendingDeletion: PendingState,
    val timeEntriesDeleted: Set<TimeEntry.LocalId>,
    val timeEntryState: TimeEntryState
) {
    companion object
}
