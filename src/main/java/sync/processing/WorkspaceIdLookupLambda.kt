/*
 * Calls workspaceDao's updateWorkspace with the workspace ID and returns the serverId of what it
 * gives back.
 */
package sync.processing

import app.timeentry2.Workspace

class WorkspaceIdLookupLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(workspaceId: Workspace.WorkspaceId): String? =
        processor.database.workspaceDao().updateWorkspace(workspaceId).serverId
}
