/*
 * Fetches the workspace by local id from the database and returns its nullable server id.
 */
package sync.processing

import app.timeentry2.Workspace

suspend fun SyncApiAccountFetcher(
    request: Workspace.LocalId,
    processor: RequestProcessor
): Workspace.ServerId? {
    return processor.database.workspaceDao().getWorkspace(request).serverId
}
