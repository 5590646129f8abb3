/*
 * Maps a picture-in-picture button to the store action that the running entry's bar would send.
 * Start and stop map directly. Continue searches the loaded time entries, and a list that is not
 * loaded counts as empty.
 */
package mainactivity

import app.action.AppAction
import app.action.AppState
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import com.weltera.timer.running.domain.RunningTimeEntryAction
import loadable.loadedMapOrEmpty
import pip.PipAction

/**
 * The store action a picture-in-picture button stands for, as the running entry's bar sends it:
 * start and stop as its buttons, continue as the continue of the stopped entry started last.
 * Continue with no stopped entry stands for nothing.
 */
class PipActionResolver : suspend (PipAction, AppState) -> AppAction? {
    override suspend operator fun invoke(pipAction: PipAction, state: AppState): AppAction? {
        val runningTimeEntryAction = when (pipAction) {
            PipAction.StartTimeEntry -> RunningTimeEntryAction.StartButtonTapped
            PipAction.StopTimeEntry -> RunningTimeEntryAction.StopButtonTapped
            PipAction.ContinueTimeEntry -> {
                // A stopped entry has a duration and is not deleted. For entries started at 1, 2
                // and 3, where 3 is still running and 2 is deleted, this picks entry 1; if no
                // entry is left, the method returns null.
                val toContinue = state.timeEntries.loadedMapOrEmpty().values
                    .filter { entry -> entry.duration != null && !entry.isDeleted }
                    .maxByOrNull { entry -> entry.startTime }
                    ?: return null
                RunningTimeEntryAction.TimeEntryHandling(TimeEntryAction.ContinueTimeEntry(toContinue.id))
            }
        }
        // All three buttons end up wrapped the same way, as a running-entry action inside the
        // timer action.
        return AppAction.Timer(Action.RunningTimeEntry(runningTimeEntryAction))
    }
}
