package app.reducers

import app.pendingdeletion.ReminderState
import app.timer2.TimerState
import app.timer2.toSnapshot

/**
 * Projects TimerState onto the ReminderState used for pending deletions; timerState is a snapshot
 * taken through toSnapshot.
 */
internal class PendingDeletionStateMapper2 : (TimerState) -> ReminderState {
  override operator fun invoke(value: TimerState): ReminderState {
    return ReminderState(
      timerState = value.toSnapshot(),
      pendingState = value.pendingState,
      pendingTimeEntryIds = value.pendingTimeEntryIds,
    )
  }
}
