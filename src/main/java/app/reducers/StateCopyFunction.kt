/*
 * Writes a reminder state back into goals state, replacing exactly the three fields
 * ReducerStateMapper reads and keeping every other goals field.
 */
package app.reducers

import app.goals.GoalsState
import reminder.ReminderState

class StateCopyFunction : (GoalsState, ReminderState) -> GoalsState {
    override fun invoke(goalsState: GoalsState, reducerState: ReminderState): GoalsState =
        goalsState.copy(
            entitiesPendingDeletion = reducerState.entitiesPendingDeletion,
            timeEntriesDeleted = reducerState.timeEntriesDeleted,
            timeEntryState = reducerState.timeEntryState)
}
