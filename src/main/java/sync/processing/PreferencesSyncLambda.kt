/*
 * Returns the serverId of the project that getProjectById loads from the processor's database;
 * that serverId may itself be null.
 */
package sync.processing

import app.timeentry2.Project

class PreferencesSyncLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(projectId: Project.ProjectId): String? =
        processor.database.projectDao().getProjectById(projectId).serverId
}
