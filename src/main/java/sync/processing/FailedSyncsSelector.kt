/*
 * Gathers the time entries, workspaces, projects, clients and tags that their DAOs report as
 * failing to sync into one SyncEntitySet.
 */
package sync.processing

import app.database.DatabaseAccess
import app.state3.SyncEntitySet

class FailedSyncsSelector(
    val databaseAccess: DatabaseAccess
) {
    /**
     * Suspends while the five DAO queries run one after another, in argument order.
     */
    suspend fun getAllFailingToSync(): SyncEntitySet {
        return SyncEntitySet(
            timeEntries = databaseAccess.timeEntryDao().getTimeEntriesFailingToSync(),
            workspaces = databaseAccess.workspaceDao().getWorkspacesFailingToSync(),
            projects = databaseAccess.projectDao().getProjectsFailingToSync(),
            clients = databaseAccess.clientDao().getClientsFailingToSync(),
            tags = databaseAccess.tagDao().getTagsFailingToSync()
        )
    }
}
