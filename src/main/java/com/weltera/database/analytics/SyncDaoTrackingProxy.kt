/*
 * Wraps a SyncDao so that server-id lookups that come back empty are reported to analytics, while
 * all other calls pass through. Kotlin interface delegation forwards unlisted members to the
 * wrapped DAO. The overridden lookups query it first, and only on null do they send a
 * missing-reference event and return null. Three members with interface default bodies call super,
 * so those bodies run with this proxy as receiver and any SyncDao calls they make pass through the
 * tracked lookups.
 */
package com.weltera.database.analytics

import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.feature.services.analytics.Event
import com.weltera.database.dao.CleanupReport
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTask
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.OffsetDateTime

class SyncDaoTrackingProxy(
    private val syncDao: SyncDao,
    private val analyticsService: AnalyticsService
) : SyncDao by syncDao {

    // These run the interface's default bodies on this proxy instead of handing them to the wrapped DAO.
    override suspend fun cleanUp(time: OffsetDateTime): CleanupReport {
        // Without this override, delegation would forward to the wrapped DAO, where the default
        // body would run with that DAO as receiver and skip tracking.
        return super.cleanUp(time)
    }

    override suspend fun getWorkspaceIdByServerIdOrThrow(id: Workspace.ServerId): Workspace.LocalId {
        return super.getWorkspaceIdByServerIdOrThrow(id)
    }

    override suspend fun markEntitiesAsSyncing(
        includeUser: Boolean,
        workspaceIds: List<Workspace.LocalId>,
        clientIds: List<Client.ClientLocalId>,
        tagIds: List<Tag.LocalId>,
        taskIds: List<Task.LocalId>,
        projectIds: List<Project.ProjectId>,
        timeEntryIds: List<TimeEntry.LocalId>
    ) {
        super.markEntitiesAsSyncing(includeUser, workspaceIds, clientIds, tagIds, taskIds, projectIds, timeEntryIds)
    }

    // Reports a lookup that found no local entity and yields null.
    internal fun <T> trackMissingReference(entityType: String): T? {
        // Fires on every empty lookup with no caching, so repeated misses for the same id are each
        // reported.
        analyticsService.track(Event.missingReference(entityType))
        // The type parameter T lets this one helper act as the elvis fallback for every lookup's
        // return type, since null fits any nullable T.
        return null
    }

    /**
     * Id lookups and full-entity lookups share the same label, so the event alone does not show
     * which one missed; the same holds for tag, task and project below.
     */
    override suspend fun getClientIdByServerId(serverId: Client.ClientServerId): Client.ClientLocalId? {
        return syncDao.getClientIdByServerId(serverId) ?: trackMissingReference("client")
    }

    override suspend fun getClientByServerId(serverId: Client.ClientServerId): DatabaseClient? {
        return syncDao.getClientByServerId(serverId) ?: trackMissingReference("client")
    }

    override suspend fun getTagIdByServerId(serverId: Tag.ServerId): Tag.LocalId? {
        return syncDao.getTagIdByServerId(serverId) ?: trackMissingReference("tag")
    }

    override suspend fun getTagByServerId(serverId: Tag.ServerId): DatabaseTag? {
        return syncDao.getTagByServerId(serverId) ?: trackMissingReference("tag")
    }

    override suspend fun getTaskIdByServerId(serverId: Task.ServerId): Task.LocalId? {
        return syncDao.getTaskIdByServerId(serverId) ?: trackMissingReference("task")
    }

    override suspend fun getTaskByServerId(serverId: Task.ServerId): DatabaseTask? {
        return syncDao.getTaskByServerId(serverId) ?: trackMissingReference("task")
    }

    override suspend fun getProjectIdByServerId(serverId: Project.ServerId): Project.ProjectId? {
        return syncDao.getProjectIdByServerId(serverId) ?: trackMissingReference("project")
    }

    override suspend fun getProjectByServerId(serverId: Project.ServerId): DatabaseProject? {
        return syncDao.getProjectByServerId(serverId) ?: trackMissingReference("project")
    }
}

/**
 * Each call builds a new proxy, so wrapping an already wrapped DAO would stack proxies and report
 * each miss once per layer.
 */
fun SyncDao.wrapWithTrackingProxy(analyticsService: AnalyticsService) =
    SyncDaoTrackingProxy(this, analyticsService)
