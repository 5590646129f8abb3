/*
 * Works out a time entry's sync status from its own status and from failures of the workspace,
 * project, client, tags and task it references, and merges a group of entries into one status.
 * combineStatuses calls resolveStatus on each entry, so both read the same EntitiesMap. isFavorite
 * uses that map on its own to check a workspace feature.
 */
package entitystate

import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timeentry2.WorkspaceFeature
import app.timer2.EntitiesMap

/**
 * Returns false when the workspace is absent from the map or has no feature set.
 */
fun isFavorite(entry: TimeEntry, entities: EntitiesMap): Boolean =
    entities.workspaces[entry.workspaceId]?.features?.contains(WorkspaceFeature.Favorites) ?: false

fun resolveStatus(entry: TimeEntry, entities: EntitiesMap): SyncStatus {
    // Checks run in a fixed order (workspace, project, client, tags, task), and the first failing
    // one wins. For project, client and tag failures, an error that is WithMessage passes through
    // unchanged; any other error becomes the matching Transitive error.
    val transitive: SyncError? = when {
        entities.workspaces[entry.workspaceId]?.syncStatus is SyncStatus.SyncFailed ->
            SyncError.TransitiveWorkspaceError
        entities.projects[entry.projectId]?.syncStatus is SyncStatus.SyncFailed ->
            (entities.projects[entry.projectId]!!.syncStatus as SyncStatus.SyncFailed)
                .error
                .takeIf { it is SyncError.WithMessage }
                ?: SyncError.TransitiveProjectError
        // The client is consulted only when the project names a client id.
        entities.projects[entry.projectId]?.clientId != null
            && entities.clients[entities.projects[entry.projectId]!!.clientId]?.syncStatus is SyncStatus.SyncFailed ->
            (entities.clients[entities.projects[entry.projectId]!!.clientId]!!.syncStatus as SyncStatus.SyncFailed)
                .error
                .takeIf { it is SyncError.WithMessage }
                ?: SyncError.TransitiveClientError
        // Tag ids missing from the map are skipped, and the first failing tag in tagIds order
        // decides the error.
        entry.tagIds.mapNotNull { entities.tags[it] }.firstOrNull { it.syncStatus is SyncStatus.SyncFailed } != null ->
            (entry.tagIds.mapNotNull { entities.tags[it] }.first { it.syncStatus is SyncStatus.SyncFailed }.syncStatus as SyncStatus.SyncFailed)
                .error
                .takeIf { it is SyncError.WithMessage }
                ?: SyncError.TransitiveTagError
        entities.tasks[entry.taskId]?.syncStatus is SyncStatus.SyncFailed ->
            SyncError.TransitiveTaskError
        else -> null
    }
    val overrideStatus = transitive?.let { SyncStatus.SyncFailed(it) }
    // The entry's own failure outranks any inherited one. For example, a SyncNeeded entry in a
    // failed workspace resolves to SyncFailed(TransitiveWorkspaceError), while an entry that has
    // already failed keeps its own error.
    return if (entry.syncStatus is SyncStatus.SyncFailed) entry.syncStatus
    else overrideStatus ?: entry.syncStatus
}

fun combineStatuses(
        entries: ArrayList<TimeEntry>,
        entities: EntitiesMap
    ): SyncStatus {
    // Priority is failure, then sync needed, then syncing; an empty list yields in sync. For
    // example, one failed entry among three makes the whole group SomeOfGroupFailedToSync.
    val statuses = entries.map { resolveStatus(it, entities) }
    return when {
        statuses.any { it is SyncStatus.SyncFailed } -> SyncStatus.SyncFailed(SyncError.SomeOfGroupFailedToSync)
        statuses.contains(SyncStatus.SyncNeeded) -> SyncStatus.SyncNeeded
        statuses.contains(SyncStatus.Syncing) -> SyncStatus.Syncing
        else -> SyncStatus.InSync
    }
}
