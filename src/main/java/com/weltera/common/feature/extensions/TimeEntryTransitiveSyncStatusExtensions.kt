/*
 * Works out a time entry's sync status from its own status and from failures of the entities it
 * references, looked up in an EntitiesMap. A referenced workspace, project, client of a project
 * not yet on the server, tag or task whose status is SyncFailed becomes a transitive SyncError.
 * These are checked in that order, so only the first match is reported. For a collection, each
 * entry's status is computed on its own and the results are merged into one group status by
 * precedence.
 */
package com.weltera.common.feature.extensions

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timer2.EntitiesMap

fun TimeEntry.transitiveSyncStatus(entities: EntitiesMap): SyncStatus =
    syncStatus.or(transitiveSyncFailed(entities))

fun Collection<TimeEntry>.transitiveSyncStatus(entities: EntitiesMap): SyncStatus =
    map { it.transitiveSyncStatus(entities) }.groupSyncStatus()

private fun TimeEntry.transitiveSyncFailed(entities: EntitiesMap) =
    transitiveSyncError(entities)?.let { SyncStatus.SyncFailed(it) }

/**
 * Order matters: when both the workspace and the project failed, only TransitiveWorkspaceError is
 * reported.
 */
private fun TimeEntry.transitiveSyncError(entities: EntitiesMap) = when {
    entities.failedToSyncWorkspace(workspaceId) -> SyncError.TransitiveWorkspaceError
    entities.failedToSyncProject(projectId) -> SyncError.TransitiveProjectError
    entities.failedToSyncClientOfLocalOnlyProject(projectId) -> SyncError.TransitiveClientError
    entities.failedToSyncAnyTag(tagIds) -> SyncError.TransitiveTagError
    entities.failedToSyncTask(taskId) -> SyncError.TransitiveTaskError
    else -> null
}

/**
 * An id with no entry in the map finds no entity, which counts as not failed rather than as an
 * error.
 */
private fun EntitiesMap.failedToSyncWorkspace(workspaceId: Workspace.LocalId): Boolean =
    workspaces[workspaceId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncProject(projectId: Project.ProjectId?): Boolean =
    projects[projectId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncTask(taskId: Task.LocalId?): Boolean =
    tasks[taskId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncClientOfLocalOnlyProject(projectId: Project.ProjectId?): Boolean =
    projects[projectId].let { failedToSyncClientOfLocalOnlyProject(it) }

// Only projects that have not reached the server yet depend on their client's sync result
private fun EntitiesMap.failedToSyncClientOfLocalOnlyProject(project: Project?): Boolean =
    if (project?.clientId == null || project!!.serverId != null) false
    else failedToSyncClient(project.clientId!!)

private fun EntitiesMap.failedToSyncClient(clientId: Client.ClientLocalId): Boolean =
    clients[clientId]?.syncStatus is SyncStatus.SyncFailed

private fun EntitiesMap.failedToSyncAnyTag(tagIds: Set<Tag.LocalId>): Boolean =
    tagIds.any { failedToSyncTag(it) }

private fun EntitiesMap.failedToSyncTag(tagId: Tag.LocalId): Boolean =
    tags[tagId]?.syncStatus is SyncStatus.SyncFailed

/**
 * The entry's own failure is kept as is; otherwise a transitive failure overrides Syncing,
 * SyncNeeded or InSync, e.g. SyncNeeded with a failed project gives
 * SyncFailed(TransitiveProjectError).
 */
private fun SyncStatus.or(failure: SyncStatus.SyncFailed?): SyncStatus =
    if (this is SyncStatus.SyncFailed || failure == null) this else failure

// Failure takes precedence over pending sync, which takes precedence over an ongoing sync
private fun Collection<SyncStatus>.groupSyncStatus() = when {
    // A single failed entry fails the whole group with SomeOfGroupFailedToSync, and the individual
    // transitive error is dropped.
    any { it is SyncStatus.SyncFailed } -> SyncStatus.SyncFailed(SyncError.SomeOfGroupFailedToSync)
    any { it == SyncStatus.SyncNeeded } -> SyncStatus.SyncNeeded
    any { it == SyncStatus.Syncing } -> SyncStatus.Syncing
    else -> SyncStatus.InSync
}
