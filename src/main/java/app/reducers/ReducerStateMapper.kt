/*
 * Projects goals state onto the reminder state by copying its pending deletions, deleted time
 * entries and time entry state.
 */
package app.reducers

import app.goals.GoalsState
import reminder.ReminderState

class ReducerStateMapper : (GoalsState) -> ReminderState {
    override fun invoke(state: GoalsState): ReminderState {
        return ReminderState(
            state.entitiesPendingDeletion,
            state.timeEntriesDeleted,
            state.timeEntryState
        )
    }
}
