/*
 * Fetches the project by id from the database and returns its nullable server id.
 */
package sync.processing

import app.timeentry2.Project

suspend fun SyncApiStep4Lambda(
    request: Project.ProjectId,
    processor: RequestProcessor
): Project.ProjectId.ServerId? {
    return processor.database.projectDao().getProjectById(request).serverId
}
