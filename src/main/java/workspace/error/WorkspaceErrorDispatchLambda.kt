/*
 * Sends a fixed action, chosen by kind, to a target cast by the same kind. Kind 0 goes to the
 * workspace error store, 1 to the running time entry view model, and anything else to a goal-edit
 * callback.
 */
package workspace.error

import addedit.goal.GoalEditAction
import qrscan.ScanAction
import restriction.workspace.domain.WorkspaceErrorAction
import timer.ui.RunningTimeEntryViewModel

class WorkspaceErrorDispatchLambda(
    private val kind: Int,
    private val target: Any
) : () -> Unit {

    override fun invoke() {
        // This when and the one in dispatch branch on kind identically, so each action reaches the
        // target whose cast accepts it.
        val action = when (kind) {
            0 -> WorkspaceErrorAction.CreateWorkspaceTapped
            1 -> ScanAction.OnQRScannerCloseTapped
            else -> GoalEditAction.DoneButtonTapped
        }
        dispatch(action)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(action: Any) {
        when (kind) {
            0 -> (target as WorkspaceErrorStoreViewModel).store.send(action as WorkspaceErrorAction)
            1 -> (target as RunningTimeEntryViewModel).send(action as ScanAction)
            else -> (target as (GoalEditAction) -> Unit)(action as GoalEditAction)
        }
    }
}
