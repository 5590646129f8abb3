/*
 * Wraps the database's DAOs in small holders, one per entity type, each offering one suspend query
 * for rows with the SyncFailed status. Every accessor call creates a new holder. The holders keep
 * nothing but their DAO, so all state stays in the database.
 */
package app.database

import com.weltera.database.TogglDatabase
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.properties.EntitySyncStatus

/**
 * The built database's DAOs as the failed-sync check reads them: for each synced type, the rows
 * whose sync status is SyncFailed (a push the server refused).
 */
class DatabaseAccess(private val database: TogglDatabase) {
    /**
     * A new wrapper on each call, built around the DAO the database returns.
     */
    fun timeEntryDao() = TimeEntries(database.timeEntryDao())

    fun workspaceDao() = Workspaces(database.workspaceDao())

    fun projectDao() = Projects(database.projectDao())

    fun clientDao() = Clients(database.clientDao())

    fun tagDao() = Tags(database.tagDao())

    class TimeEntries(private val dao: TimeEntryDao) {
        // Delegates to the DAO's own suspend query; an empty list means no row of that type has
        // failed to sync.
        suspend fun getTimeEntriesFailingToSync() = dao.getAllBySyncStatus(EntitySyncStatus.SyncFailed)
    }

    class Workspaces(private val dao: WorkspaceDao) {
        suspend fun getWorkspacesFailingToSync() = dao.getAllBySyncStatus(EntitySyncStatus.SyncFailed)
    }

    class Projects(private val dao: ProjectDao) {
        suspend fun getProjectsFailingToSync() = dao.getAllBySyncStatus(EntitySyncStatus.SyncFailed)
    }

    class Clients(private val dao: ClientDao) {
        suspend fun getClientsFailingToSync() = dao.getAllBySyncStatus(EntitySyncStatus.SyncFailed)
    }

    class Tags(private val dao: TagDao) {
        suspend fun getTagsFailingToSync() = dao.getAllBySyncStatus(EntitySyncStatus.SyncFailed)
    }
}
