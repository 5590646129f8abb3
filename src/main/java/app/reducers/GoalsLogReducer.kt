/*
 * Merges the goals screen's local state back into the timer state, returning the timer state
 * unchanged when the local state is null.
 */
package app.reducers

import app.goals.GoalsState
import app.timer2.TimerState
import app.timer2.updateTimerState

class GoalsLogReducer : (TimerState, GoalsState?) -> TimerState {
    override fun invoke(state: TimerState, localState: GoalsState?): TimerState {
        return localState?.let {
            // Time-entry changes are applied first through updateTimerState, then goals,
            // preferences, navigation, deletion and feature-config fields are overwritten on that
            // result.
            updateTimerState(state, localState.timeEntryState)
                .copy(goals = localState.goals,
                    preferences = localState.preferences,
                    externalLocationToShow = localState.externalLocationToShow,
                    backStack = localState.backStack,
                    entitiesPendingDeletion = localState.entitiesPendingDeletion,
                    timeEntriesDeleted = localState.timeEntriesDeleted,
                    featureConfig = localState.featureConfig
                )
        } ?: state
    }

}
