/*
 * Returns the serverId from the result of workspaceDao's updateWorkspace call for the given
 * workspace ID.
 */
package sync.processing

import app.timeentry2.Workspace

class UserSyncApiLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(workspaceId: Workspace.WorkspaceId): String? =
        processor.database.workspaceDao().updateWorkspace(workspaceId).serverId
}
