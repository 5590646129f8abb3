/*
 * Runs one of four actions, chosen by kind, against a target cast to the matching type. It returns
 * Unit, except kind 2, which returns the current image's bitmap or null.
 */
package workspace.error

import app.frozen.state.FrozenAction
import frozen.organization.ui.FrozenOrganizationViewModel
import qrscan.ScanAction
import reports.ui.CaptureState
import reports.ui.ImageState
import restriction.workspace.domain.WorkspaceErrorAction
import timer.ui.RunningTimeEntryViewModel

class WorkspaceErrorStoreLambda(
    private val kind: Int,
    private val target: Any
) : () -> Any? {

    override fun invoke(): Any? {
        return dispatch()
    }

    private fun dispatch(): Any? {
        // Kind 0 sends TryAgainTapped to the workspace error store and kind 1 sends a camera
        // permission request to the running time entry view model. Kind 2 reads captured image
        // state, and any other kind, negative ones included, sends ManageMembers.
        return when (kind) {
            0 -> {
                val action = WorkspaceErrorAction.TryAgainTapped
                (target as WorkspaceErrorStoreViewModel).store.send(action as WorkspaceErrorAction)
                Unit
            }

            1 -> {
                val action = ScanAction.OnRequestCameraPermissionTapped
                (target as RunningTimeEntryViewModel).send(action as ScanAction)
                Unit
            }

            2 -> {
                val state = target as CaptureState
                val stateFlow = state.state
                val value = stateFlow.value

                // Reads the flow's current value once, without waiting. Only a Success state gives
                // its bitmap, and every other state returns null.
                if (value is ImageState.Success) {
                    return value.bitmap
                }

                null
            }

            else -> {
                val action = FrozenAction.ManageMembers
                (target as FrozenOrganizationViewModel).store.send(action)
                Unit
            }
        }
    }
}
