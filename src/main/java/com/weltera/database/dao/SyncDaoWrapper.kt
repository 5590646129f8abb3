/*
 * Memoizes the server-id-to-local-id lookups of a SyncDao and passes every other call straight to
 * the wrapped instance. A generic memoize extension turns a suspending one-argument function into
 * one backed by a private map. SyncDaoWrapper builds six such cached functions from bound
 * references to the delegate at construction, and the matching overrides go through them. The
 * caches are never cleared, so an id mapping read once stays fixed for the life of the wrapper,
 * even after cleanUp, delete or status calls made through it.
 */
package com.weltera.database.dao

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

// Caches results per argument; null results are not cached and get looked up again.
internal fun <T, R> (suspend (T) -> R).memoize(): suspend (T) -> R {
    // Each memoize call gets its own map, captured by the returned lambda, so the cache lives as
    // long as that lambda and has no size limit or eviction.
    val cache = mutableMapOf<T, R>()
    return { parameter: T ->
        cache.getOrPut(parameter) {
            // Runs only on a cache miss; if the wrapped call throws, getOrPut stores nothing and
            // the same argument is looked up again next time.
            this@memoize(parameter)
        }
    }
}

/**
 * Only the six lookups held in the fields below are cached; every other override forwards to
 * delegate unchanged.
 */
internal class SyncDaoWrapper(private val delegate: SyncDao) : SyncDao {
    /**
     * Keyed on serverId, so a second call with the same Project.ServerId returns the stored id
     * without reaching delegate.
     */
    private val getProjectIdByServerIdOrThrow = delegate::getProjectIdByServerIdOrThrow.memoize()
    private val getProjectIdByServerId = delegate::getProjectIdByServerId.memoize()
    /**
     * A lookup that throws for an unknown id leaves no entry behind, so it throws again on each
     * later call until delegate can resolve it.
     */
    private val getWorkspaceIdByServerIdOrThrow = delegate::getWorkspaceIdByServerIdOrThrow.memoize()
    private val getTagIdByServerId = delegate::getTagIdByServerId.memoize()
    private val getTaskIdByServerId = delegate::getTaskIdByServerId.memoize()
    private val getClientIdByServerId = delegate::getClientIdByServerId.memoize()

    /**
     * Calling invoke explicitly selects the memoized property; a plain call with this name would
     * resolve to this method itself and recurse.
     */
    override suspend fun getProjectIdByServerIdOrThrow(serverId: Project.ServerId) =
        getProjectIdByServerIdOrThrow.invoke(serverId)

    override suspend fun getProjectIdByServerId(serverId: Project.ServerId) =
        getProjectIdByServerId.invoke(serverId)

    override suspend fun getTaskIdByServerId(serverId: Task.ServerId) =
        getTaskIdByServerId.invoke(serverId)

    override suspend fun getTagIdByServerId(serverId: Tag.ServerId) =
        getTagIdByServerId.invoke(serverId)

    override suspend fun getWorkspaceIdByServerIdOrThrow(serverId: Workspace.ServerId) =
        getWorkspaceIdByServerIdOrThrow.invoke(serverId)

    override suspend fun getClientIdByServerId(serverId: Client.ClientServerId) =
        getClientIdByServerId.invoke(serverId)

    override suspend fun changeClientsSyncStatus(localIds: List<Client.ClientLocalId>, status: EntitySyncStatus) =
        delegate.changeClientsSyncStatus(localIds, status)

    override suspend fun changeProjectsSyncStatus(localIds: List<Project.ProjectId>, status: EntitySyncStatus) =
        delegate.changeProjectsSyncStatus(localIds, status)

    override suspend fun changeTagsSyncStatus(localIds: List<Tag.LocalId>, status: EntitySyncStatus) =
        delegate.changeTagsSyncStatus(localIds, status)

    override suspend fun changeTasksSyncStatus(localIds: List<Task.LocalId>, status: EntitySyncStatus) =
        delegate.changeTasksSyncStatus(localIds, status)

    override suspend fun changeTimeEntriesSyncStatus(localIds: List<TimeEntry.LocalId>, status: EntitySyncStatus) =
        delegate.changeTimeEntriesSyncStatus(localIds, status)

    override suspend fun changeUserSyncStatus(status: EntitySyncStatus) =
        delegate.changeUserSyncStatus(status)

    override suspend fun changeWorkspacesSyncStatus(localIds: List<Workspace.LocalId>, status: EntitySyncStatus) =
        delegate.changeWorkspacesSyncStatus(localIds, status)

    /**
     * This and the cleanUp and delete calls below go straight to delegate and leave the memoized
     * id caches untouched.
     */
    override suspend fun cleanUp(threshold: OffsetDateTime) = delegate.cleanUp(threshold)

    override suspend fun cleanUpClients(syncStatus: EntitySyncStatus) = delegate.cleanUpClients(syncStatus)

    override suspend fun cleanUpOrganizations() = delegate.cleanUpOrganizations()

    override suspend fun cleanUpProjects(syncStatus: EntitySyncStatus) = delegate.cleanUpProjects(syncStatus)

    override suspend fun cleanUpTags(syncStatus: EntitySyncStatus) = delegate.cleanUpTags(syncStatus)

    override suspend fun cleanUpTasks(syncStatus: EntitySyncStatus) = delegate.cleanUpTasks(syncStatus)

    override suspend fun cleanUpTimeEntries(startThreshold: OffsetDateTime, syncStatus: EntitySyncStatus) =
        delegate.cleanUpTimeEntries(startThreshold, syncStatus)

    override suspend fun cleanUpWorkspaces(syncStatus: EntitySyncStatus) = delegate.cleanUpWorkspaces(syncStatus)

    override suspend fun deleteTagsIn(tagServerIds: List<Tag.ServerId>) = delegate.deleteTagsIn(tagServerIds)

    override suspend fun findTagsNotIn(tagServerIds: List<Tag.ServerId>) = delegate.findTagsNotIn(tagServerIds)

    override suspend fun getClientByServerId(serverId: Client.ClientServerId) = delegate.getClientByServerId(serverId)

    override suspend fun getOrganizationIdByServerId(
        serverId: Organization.OrganizationServerId
    ) = delegate.getOrganizationIdByServerId(serverId)

    override suspend fun getProjectByServerId(serverId: Project.ServerId) = delegate.getProjectByServerId(serverId)

    override suspend fun getTagByServerId(serverId: Tag.ServerId) = delegate.getTagByServerId(serverId)

    override suspend fun getTaskByServerId(serverId: Task.ServerId) = delegate.getTaskByServerId(serverId)

    override suspend fun getTimeEntryByServerId(serverId: TimeEntry.ServerId) =
        delegate.getTimeEntryByServerId(serverId)

    override suspend fun getWorkspaceByServerId(serverId: Workspace.ServerId) =
        delegate.getWorkspaceByServerId(serverId)

    /**
     * Not cached, unlike getWorkspaceIdByServerIdOrThrow, so every call queries delegate.
     */
    override suspend fun getWorkspaceIdByServerId(serverId: Workspace.ServerId) =
        delegate.getWorkspaceIdByServerId(serverId)

    override suspend fun markAllWorkspacesAsDeleted() =
        delegate.markAllWorkspacesAsDeleted()

    /**
     * Passes all seven arguments, in the same order, to a single delegate call.
     */
    override suspend fun markEntitiesAsSyncing(
        user: Boolean,
        workspaces: List<Workspace.LocalId>,
        clients: List<Client.ClientLocalId>,
        tags: List<Tag.LocalId>,
        tasks: List<Task.LocalId>,
        projects: List<Project.ProjectId>,
        timeEntries: List<TimeEntry.LocalId>
    ) = delegate.markEntitiesAsSyncing(user, workspaces, clients, tags, tasks, projects, timeEntries)
}

/**
 * Builds a new wrapper on each call, so every result starts with empty caches; keep one result to
 * share cached lookups.
 */
fun SyncDao.cached(): SyncDao {
    return SyncDaoWrapper(this)
}
