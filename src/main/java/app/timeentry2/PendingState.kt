/*
 * Sealed pending states: nothing, a set of time entries, or one goal.
 */
package app.timeentry2

sealed class PendingState {
    data object Empty : PendingState()
    data class PendingTimeEntrySet(val ids: Set<TimeEntryLocalId>) : PendingState()
    data class PendingGoal(val id: Goal.LocalId) : PendingState()
}
