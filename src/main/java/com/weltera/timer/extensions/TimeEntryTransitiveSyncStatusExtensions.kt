/*
 * Extension functions that decide whether a time entry can become a favorite and compute the sync
 * status shown for entries. An entry's own status is merged with a transitive failure, found by
 * looking up its workspace, project, client, tags and task in the EntitiesMap. For a collection,
 * each entry's merged status is folded into one group status.
 */
package com.weltera.timer.extensions

import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import com.weltera.models.domain.isDerivedFrom
import app.timer2.EntitiesMap

/**
 * False when the workspace is absent from the map or has no feature set.
 */
fun TimeEntry.isInFavoriteEnabledWorkspace(entities: EntitiesMap) =
    entities.workspaces[workspaceId]?.features?.contains(WorkspaceFeature.Favorites) ?: false

fun TimeEntry.isInFavoritesPendingAddition(favoritesPendingAddition: Set<Favorite>) =
    favoritesPendingAddition.any { it.isDerivedFrom(this) }

/**
 * The check uses >=, so the limit is already reached when exactly 10 favorites exist.
 */
fun EntitiesMap.reachedMaxNumberOfFavorites() = favorites.size >= 10

fun TimeEntry.isFavorite(
    entities: EntitiesMap
) = entities.favorites.values.any { it.isDerivedFrom(this) }

/**
 * A blank description such as "  " with no project is rejected.
 */
fun TimeEntry.isValidAsFavorite() = description.isNotBlank() || projectId != null

fun TimeEntry.transitiveSyncStatus(entities: EntitiesMap): SyncStatus =
    syncStatus.or(transitiveSyncFailed(entities))

fun Collection<TimeEntry>.transitiveSyncStatus(entities: EntitiesMap) =
    map { it.transitiveSyncStatus(entities) }.groupSyncStatus()

private fun TimeEntry.transitiveSyncFailed(entities: EntitiesMap): SyncStatus.SyncFailed? =
    transitiveSyncError(entities)?.let(SyncStatus::SyncFailed)

/**
 * The branches are checked in order, so an entry whose workspace and tag both failed reports
 * TransitiveWorkspaceError.
 */
private fun TimeEntry.transitiveSyncError(entities: EntitiesMap): SyncError? = when {
    entities.failedToSyncWorkspace(workspaceId) ->
        SyncError.TransitiveWorkspaceError
    entities.failedToSyncProject(projectId) ->
        SyncError.TransitiveProjectError
    entities.failedToSyncClientOfLocalOnlyProject(projectId) ->
        SyncError.TransitiveClientError
    entities.failedToSyncAnyTag(tagIds) ->
        SyncError.TransitiveTagError
    entities.failedToSyncTask(taskId) ->
        SyncError.TransitiveTaskError
    else -> null
}

private fun EntitiesMap.failedToSyncWorkspace(workspaceId: Workspace.LocalId) =
    workspaces[workspaceId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncProject(projectId: Project.ProjectId?) =
    projects[projectId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncTask(taskId: Task.LocalId?) =
    tasks[taskId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncClientOfLocalOnlyProject(projectId: Project.ProjectId?) =
    failedToSyncClientOfLocalOnlyProject(projects[projectId])

/**
 * Only a project without a serverId can report a client failure; the !! runs only after the
 * clientId null check.
 */
private fun EntitiesMap.failedToSyncClientOfLocalOnlyProject(project: Project?) =
    project?.clientId != null && project.serverId == null && failedToSyncClient(project.clientId!!)

private fun EntitiesMap.failedToSyncClient(clientId: Client.ClientLocalId) =
    clients[clientId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncAnyTag(tagIds: Set<Tag.LocalId>) =
    tagIds.any(this::failedToSyncTag)

private fun EntitiesMap.failedToSyncTag(tagId: Tag.LocalId) =
    tags[tagId]?.syncStatus is SyncStatus.SyncFailed

/**
 * The entry's own failure always wins. InSync plus TransitiveProjectError gives
 * SyncFailed(TransitiveProjectError), while SyncNeeded with no failure stays SyncNeeded.
 */
private fun SyncStatus.or(failure: SyncStatus.SyncFailed?) =
    if (this is SyncStatus.SyncFailed || failure == null) this else failure

/**
 * The priority is failed, then SyncNeeded, then Syncing. An empty collection yields InSync.
 */
private fun Collection<SyncStatus>.groupSyncStatus(): SyncStatus = when {
    any { it is SyncStatus.SyncFailed } -> SyncStatus.SyncFailed(SyncError.SomeOfGroupFailedToSync)
    any { it == SyncStatus.SyncNeeded } -> SyncStatus.SyncNeeded
    any { it == SyncStatus.Syncing } -> SyncStatus.Syncing
    else -> SyncStatus.InSync
}
