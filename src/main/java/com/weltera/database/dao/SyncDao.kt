/*
 * Reads and updates local rows for a sync process, keyed by the server id that remote data
 * carries. Lookups return a whole row or just its local id. Batches of local ids are moved to a
 * new sync status with one UPDATE per table. After a sync, cleanUp marks synced time entries past
 * a threshold as Deleted, then deletes synced or deleted rows table by table. It removes
 * organizations last, once the workspaces that point at them are gone.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.weltera.database.ReferencedEntityIsNotInTheDatabase
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTask
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.properties.EntitySyncStatus
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.OffsetDateTime

@Dao
interface SyncDao {
    /**
     * Room expands the list into the IN clause. An empty list matches no rows, so nothing is
     * deleted.
     */
    @Query("DELETE FROM tags WHERE serverId in (:tagServerIds)")
    suspend fun deleteTagsIn(tagServerIds: List<Tag.ServerId>)

    /**
     * LIMIT 1 makes each lookup return the first matching row, or null when no row has that server
     * id.
     */
    @Query("SELECT clients.* FROM clients WHERE clients.serverId = :serverId LIMIT 1")
    suspend fun getClientByServerId(serverId: Client.ClientServerId): DatabaseClient?

    @Query("SELECT organizations.localId FROM organizations WHERE organizations.serverId = :serverId LIMIT 1")
    suspend fun getOrganizationIdByServerId(serverId: Organization.OrganizationServerId): Organization.OrganizationLocalId?

    @Query("SELECT clients.localId FROM clients WHERE clients.serverId = :serverId LIMIT 1")
    suspend fun getClientIdByServerId(serverId: Client.ClientServerId): Client.ClientLocalId?

    @Query("SELECT projects.* FROM projects WHERE projects.serverId = :serverId LIMIT 1")
    suspend fun getProjectByServerId(serverId: Project.ServerId): DatabaseProject?

    @Query("SELECT projects.localId FROM projects WHERE projects.serverId = :serverId LIMIT 1")
    suspend fun getProjectIdByServerId(serverId: Project.ServerId): Project.ProjectId?

    @Query("SELECT workspaces.localId FROM workspaces WHERE workspaces.serverId = :serverId LIMIT 1")
    suspend fun getWorkspaceIdByServerId(serverId: Workspace.ServerId): Workspace.LocalId?

    @Query("SELECT workspaces.* FROM workspaces WHERE workspaces.serverId = :serverId LIMIT 1")
    suspend fun getWorkspaceByServerId(serverId: Workspace.ServerId): DatabaseWorkspace?

    @Query("SELECT tags.serverId FROM tags WHERE tags.serverId not in (:tagServerIds)")
    suspend fun findTagsNotIn(tagServerIds: List<Tag.ServerId>): List<Tag.ServerId>

    /**
     * The tag, task and time entry lookups below follow the same rule: first match by serverId or
     * null. The Id variants select only localId, so the whole row is never loaded.
     */
    @Query(
        """
        SELECT tags.* FROM tags WHERE
        serverId = :serverId
        LIMIT 1
        """,
    )
    suspend fun getTagByServerId(serverId: Tag.ServerId): DatabaseTag?

    @Query(
        """
        SELECT tags.localId FROM tags WHERE
        serverId = :serverId
        LIMIT 1
        """,
    )
    suspend fun getTagIdByServerId(serverId: Tag.ServerId): Tag.LocalId?

    @Query(
        """
        SELECT tasks.* FROM tasks WHERE
        serverId = :serverId
        LIMIT 1
        """,
    )
    suspend fun getTaskByServerId(serverId: Task.ServerId): DatabaseTask?

    @Query(
        """
        SELECT tasks.localId FROM tasks WHERE
        serverId = :serverId
        LIMIT 1
        """,
    )
    suspend fun getTaskIdByServerId(serverId: Task.ServerId): Task.LocalId?

    @Query(
        """
        SELECT time_entries.* FROM time_entries WHERE
        serverId = :serverId
        LIMIT 1
        """,
    )
    suspend fun getTimeEntryByServerId(serverId: TimeEntry.ServerId): DatabaseTimeEntry?

    @Query(
        """
        UPDATE user SET syncStatus = :status
        """,
    )
    /**
     * With no WHERE clause, this sets the status on every row of the user table.
     */
    suspend fun changeUserSyncStatus(status: EntitySyncStatus)

    /**
     * Each change*SyncStatus query updates only rows whose localId is in the list. An empty list
     * updates nothing.
     */
    @Query(
        """
        UPDATE workspaces
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeWorkspacesSyncStatus(
        localIds: List<Workspace.LocalId>,
        status: EntitySyncStatus
    )

    @Query(
        """
        UPDATE clients
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeClientsSyncStatus(
        localIds: List<Client.ClientLocalId>,
        status: EntitySyncStatus
    )

    @Query(
        """
        UPDATE tags
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeTagsSyncStatus(
        localIds: List<Tag.LocalId>,
        status: EntitySyncStatus
    )

    @Query(
        """
        UPDATE tasks
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeTasksSyncStatus(
        localIds: List<Task.LocalId>,
        status: EntitySyncStatus
    )

    @Query(
        """
        UPDATE projects
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeProjectsSyncStatus(
        localIds: List<Project.ProjectId>,
        status: EntitySyncStatus
    )

    @Query(
        """
        UPDATE time_entries
        SET syncStatus = :status
        WHERE localId IN (:localIds)
        """,
    )
    suspend fun changeTimeEntriesSyncStatus(
        localIds: List<TimeEntry.LocalId>,
        status: EntitySyncStatus
    )

    /**
     * The literal 'Deleted' is compared with the same column that the :status queries write, so it
     * must match how EntitySyncStatus.Deleted is stored. A later cleanUpWorkspaces then deletes
     * every workspace this marked.
     */
    @Query("UPDATE workspaces SET syncStatus = 'Deleted'")
    suspend fun markAllWorkspacesAsDeleted()

    // Marks finished, already synced time entries older than the threshold as deleted
    @Query(
        """
        UPDATE time_entries
        SET syncStatus = 'Deleted'
        WHERE syncStatus = 'InSync'
        AND serverId IS NOT NULL
        AND stop < :startThreshold
        """,
    )
    /**
     * Rows are only re-labelled here, not removed. The Int is the number of rows updated, and
     * cleanUp reports it as the time entry count. A NULL stop never compares below the threshold,
     * so such rows are left alone.
     */
    suspend fun cleanUpTimeEntries(
        startThreshold: OffsetDateTime,
        syncStatus: EntitySyncStatus = EntitySyncStatus.InSync,
    ): Int

    @Query(
        """
        DELETE FROM tags
        WHERE syncStatus = :syncStatus
        """,
    )
    /**
     * With the default InSync, only rows with no pending local change are deleted. For example, a
     * tag that is Syncing or newly created survives. The same holds for the tasks, projects and
     * clients deletes below.
     */
    suspend fun cleanUpTags(syncStatus: EntitySyncStatus = EntitySyncStatus.InSync): Int

    @Query(
        """
        DELETE FROM tasks
        WHERE syncStatus = :syncStatus
        """,
    )
    suspend fun cleanUpTasks(syncStatus: EntitySyncStatus = EntitySyncStatus.InSync): Int

    @Query(
        """
        DELETE FROM projects
        WHERE syncStatus = :syncStatus
        """,
    )
    suspend fun cleanUpProjects(syncStatus: EntitySyncStatus = EntitySyncStatus.InSync): Int

    @Query(
        """
        DELETE FROM clients
        WHERE syncStatus = :syncStatus
        """,
    )
    suspend fun cleanUpClients(syncStatus: EntitySyncStatus = EntitySyncStatus.InSync): Int

    /**
     * This matches both InSync and Deleted, so workspaces that markAllWorkspacesAsDeleted flagged
     * are removed along with synced ones.
     */
    @Query("DELETE FROM workspaces WHERE syncStatus='InSync' OR syncStatus='Deleted'")
    suspend fun cleanUpWorkspaces(syncStatus: EntitySyncStatus = EntitySyncStatus.InSync): Int

    /**
     * This deletes organizations that no remaining workspace references. It runs after
     * cleanUpWorkspaces inside cleanUp, so organizations of just-deleted workspaces are caught in
     * the same pass.
     */
    @Query("DELETE FROM organizations WHERE organizations.localId not in (SELECT workspaces.organizationId FROM workspaces)")
    suspend fun cleanUpOrganizations(): Int

    /**
     * Named arguments are evaluated in the order written: time entries, tags, tasks, projects,
     * clients, workspaces, organizations. Keeping organizations after workspaces is what lets the
     * orphan check see the workspace deletes.
     */
    suspend fun cleanUp(threshold: OffsetDateTime) = CleanupReport(
        timeEntries = cleanUpTimeEntries(threshold),
        tags = cleanUpTags(),
        tasks = cleanUpTasks(),
        projects = cleanUpProjects(),
        clients = cleanUpClients(),
        workspaces = cleanUpWorkspaces(),
        organizations = cleanUpOrganizations()
    )

    /**
     * This is the step that marks local rows as Syncing. Each list is passed to its own table's
     * update, one call per table.
     */
    suspend fun markEntitiesAsSyncing(
        user: Boolean,
        workspaces: List<Workspace.LocalId>,
        clients: List<Client.ClientLocalId>,
        tags: List<Tag.LocalId>,
        tasks: List<Task.LocalId>,
        projects: List<Project.ProjectId>,
        timeEntries: List<TimeEntry.LocalId>
    ) {
        // The user table has no id list: the flag either updates every user row or skips it.
        if (user)
            changeUserSyncStatus(EntitySyncStatus.Syncing)
        // These calls run even for empty lists, which then touch no rows.
        changeWorkspacesSyncStatus(workspaces, EntitySyncStatus.Syncing)
        changeClientsSyncStatus(clients, EntitySyncStatus.Syncing)
        changeTagsSyncStatus(tags, EntitySyncStatus.Syncing)
        changeTasksSyncStatus(tasks, EntitySyncStatus.Syncing)
        changeProjectsSyncStatus(projects, EntitySyncStatus.Syncing)
        changeTimeEntriesSyncStatus(timeEntries, EntitySyncStatus.Syncing)
    }

    /**
     * Turns a missing workspace into ReferencedEntityIsNotInTheDatabase, carrying the raw server
     * id value and the kind label, so callers need no null handling.
     */
    suspend fun getWorkspaceIdByServerIdOrThrow(serverId: Workspace.ServerId): Workspace.LocalId =
        getWorkspaceIdByServerId(serverId)
            ?: throw ReferencedEntityIsNotInTheDatabase(serverId.value, "workspace")

    /**
     * Same as above for projects, with the label "project".
     */
    suspend fun getProjectIdByServerIdOrThrow(serverId: Project.ServerId): Project.ProjectId =
        getProjectIdByServerId(serverId)
            ?: throw ReferencedEntityIsNotInTheDatabase(serverId.value, "project")
}
