/*
 * Converts push results that carry pulled workspaces into results that carry WorkspaceWrapper.
 * Action and meta are kept, and the payload result is mapped case by case.
 */
package sync.wrappers

import app.timeentry2.Workspace
import com.weltera.api.models.PullApiWorkspace
import com.weltera.sync.wrappers.WorkspaceWrapper
import sync2.PushActionResult
import sync2.SyncResult

fun List<PushActionResult<PullApiWorkspace, Workspace.LocalId, Workspace.ServerId>>.toWorkspaceWrapperResults() =
    map { pushActionResult ->
        pushActionResult.run {
            PushActionResult<WorkspaceWrapper, Workspace.LocalId, Workspace.ServerId>(
                action,
                meta,
                when (val result = payloadResult) {
                    null -> null
                    is SyncResult.Success -> SyncResult.Success(WorkspaceWrapper(result.value))
                    is SyncResult.Empty -> SyncResult.Empty(0)
                    is SyncResult.Error -> SyncResult.Error(result.error)
                }
            )
        }
    }
