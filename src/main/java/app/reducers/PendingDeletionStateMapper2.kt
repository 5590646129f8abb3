package app.reducers

import app.pendingdeletion.ReminderState
import app.timer2.AppState
import app.timer2.toSnapshot

/**
 * Projects AppState onto the ReminderState used for pending deletions; timerState is a snapshot
 * taken through toSnapshot.
 */
internal class PendingDeletionStateMapper2 : (AppState) -> ReminderState {
  override operator fun invoke(value: AppState): ReminderState {
    return ReminderState(
      timerState = value.toSnapshot(),
      pendingState = value.pendingState,
      pendingTimeEntryIds = value.pendingTimeEntryIds,
    )
  }
}
