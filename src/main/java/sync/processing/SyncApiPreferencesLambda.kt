/*
 * Returns the serverId of the project loaded by getProjectById from projectDao; that serverId may
 * be null.
 */
package sync.processing

import app.timeentry2.Project

class SyncApiPreferencesLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(projectId: Project.ProjectId): String? =
        processor.database.projectDao().getProjectById(projectId).serverId
}
