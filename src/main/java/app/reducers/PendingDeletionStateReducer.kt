/*
 * Folds a ReminderState back into TimerState, reversing the projection made by
 * PendingDeletionStateMapper2.
 */
package app.reducers

import app.pendingdeletion.ReminderState
import app.timer2.TimerState
import app.timer2.updateTimerState

internal class PendingDeletionStateReducer : (TimerState, ReminderState) -> TimerState {
  override operator fun invoke(outerState: TimerState, reducerState: ReminderState): TimerState {
    // copy runs after updateTimerState, so both pending fields always end up taken from
    // reducerState.
    return outerState.updateTimerState(reducerState.timerState).copy(
      pendingState = reducerState.pendingState,
      pendingTimeEntryIds = reducerState.pendingTimeEntryIds,
    )
  }
}
