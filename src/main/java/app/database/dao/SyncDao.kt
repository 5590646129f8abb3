/*
 * Declares the queries the sync process uses to clear out local data after a sync and to map
 * server ids to local ids. cleanUp calls the deletion queries one after another and packs their
 * counts into a CleanupReport. Every deletion except deleteOrphanedEntries is limited to rows
 * marked SyncStatus2.InSync. The project and workspace lookups return a nullable id, and their
 * OrThrow wrappers turn null into ReferencedEntityIsNotInTheDatabase, which carries the server id
 * value and an entity label.
 */
package app.database.dao

import app.sync.SyncStatus2
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.database.ReferencedEntityIsNotInTheDatabase
import java.time.OffsetDateTime

interface SyncDao {
    suspend fun deleteOrphanedEntries() : Int

    suspend fun deleteEntriesBefore(date: OffsetDateTime, syncStatus: SyncStatus2) : Int

    suspend fun deleteDeletedUsers(syncStatus: SyncStatus2) : Int

    suspend fun deleteDeletedWorkspaces(syncStatus: SyncStatus2) : Int

    suspend fun deleteDeletedClients(syncStatus: SyncStatus2) : Int

    suspend fun deleteDeletedTags(syncStatus: SyncStatus2) : Int

    suspend fun deleteDeletedTimeEntries(syncStatus: SyncStatus2): Int

    suspend fun deleteDeletedTasks(syncStatus: SyncStatus2): Int

    suspend fun deleteDeletedProjects(syncStatus: SyncStatus2): Int

    suspend fun purgeAll()

    /**
     * Kotlin evaluates named arguments in the order written, so the deletions run in this order:
     * orphaned entries are removed after projects and before clients. If one call throws, the
     * later ones do not run and no report is returned. Time entries are cut off at
     * startDateOfSync.
     */
    suspend fun cleanUp(startDateOfSync: OffsetDateTime) = CleanupReport(
        deletedTimeEntries = deleteEntriesBefore(startDateOfSync, SyncStatus2.InSync),
        deletedUsers = deleteDeletedUsers(SyncStatus2.InSync),
        deletedTags = deleteDeletedTags(SyncStatus2.InSync),
        deletedWorkspaces = deleteDeletedWorkspaces(SyncStatus2.InSync),
        deletedTasks = deleteDeletedTasks(SyncStatus2.InSync),
        deletedProjects = deleteDeletedProjects(SyncStatus2.InSync),
        deletedOrphanedEntries = deleteOrphanedEntries(),
        deletedClients = deleteDeletedClients(SyncStatus2.InSync),
        deletedDeletedTimeEntries = deleteDeletedTimeEntries(SyncStatus2.InSync),
    )

    suspend fun getProjectIdByServerId2(serverId: Project.ServerId): Project.LocalId?

    suspend fun getWorkspaceIdByServerId(serverId: Workspace.ServerId): Workspace.LocalId?

    suspend fun getTagIdByServerId2(serverId: Tag.ServerId): Tag.LocalId

    /**
     * These lookups declare a non-null result, so unlike the project and workspace lookups they
     * have no OrThrow wrapper.
     */
    suspend fun getClientIdByServerId2(serverId: Client.ServerId): Client.LocalId

    suspend fun getTimeEntryById(serverId: TimeEntry.ServerId): TimeEntry.LocalId

    suspend fun getTaskIdByServerId2(serverId: Task.ServerId): Task.LocalId

    suspend fun getProjectIdByServerIdOrThrow(serverId: Project.ServerId): Project.LocalId =
        getProjectIdByServerId2(serverId)
            ?: throw ReferencedEntityIsNotInTheDatabase(serverId.value, "project")

    suspend fun getOrganizationIdByServerId(serverId: Organization.ServerId): Organization.LocalId?

    suspend fun insertProjects(projects: List<SqlProject>)

    suspend fun insertWorkspaces(workspaces: List<SqlWorkspace>)

    suspend fun getWorkspaceIdByServerIdOrThrow(serverId: Workspace.ServerId): Workspace.LocalId =
        getWorkspaceIdByServerId(serverId)
            ?: throw ReferencedEntityIsNotInTheDatabase(serverId.value, "workspace")
}
