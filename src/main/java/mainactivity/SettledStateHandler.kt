/*
 * Runs on a PendingState that has settled. For a pending time entry set, it dispatches one commit
 * of that set's ids through the store, wrapped so the app reducer hands it to the timer and then
 * to the time entries log. It ignores any other pending state.
 */
package mainactivity

import app.action.AppAction
import app.timeentry2.PendingState
import app.timeentry2.pendingTimeEntryIds
import app.timer2.Action
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.ui.MainActivity

/**
 * Commits the pending deletion that has stood unchanged (the undo snackbar's time is over): the
 * time entries log deletes the batch, and a batch undone or replaced meanwhile deletes nothing.
 */
class SettledStateHandler(private val activity: MainActivity) : suspend (PendingState) -> Unit {
    override suspend operator fun invoke(value: PendingState) {
        // Only time entries are deleted through the log; a pending goal has no reducer here.
        if (value is PendingState.PendingTimeEntrySet) {
            val action = TimeEntriesLogAction.CommitDeletion(value.pendingTimeEntryIds())
            activity.store.dispatch(AppAction.Timer(Action.TimeEntriesLog(action)))
        }
    }
}
