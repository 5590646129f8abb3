/*
 * Extracts pending time entry ids, giving an empty set for the empty and goal states.
 */
package app.timeentry2

fun PendingState.pendingTimeEntryIds(): Set<TimeEntryLocalId> =
    when (this) {
        is PendingState.Empty -> emptySet()
        is PendingState.PendingTimeEntrySet -> ids
        is PendingState.PendingGoal -> emptySet()
    }
