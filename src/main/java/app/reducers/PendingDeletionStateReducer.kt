package app.reducers

import app.pendingdeletion.ReminderState
import app.timer2.AppState
import app.timer2.updateTimerState

/**
 * Reverse of PendingDeletionStateMapper2: applies the timer snapshot first, then overwrites the
 * two pending deletion fields.
 */
internal class PendingDeletionStateReducer : (AppState, ReminderState) -> AppState {
  override operator fun invoke(outerState: AppState, reducerState: ReminderState): AppState {
    return outerState.updateTimerState(reducerState.timerState).copy(
      pendingState = reducerState.pendingState,
      pendingTimeEntryIds = reducerState.pendingTimeEntryIds,
    )
  }
}
