/*
 * Copies unsynced tags, clients, projects and time entries from a dump into the database inside
 * one transaction. Tags and clients are inserted first, then projects, then time entries. Each
 * step returns a map from dump id to new local id, which later steps use to resolve references.
 * Any entity whose workspace server id has no local workspace is skipped.
 */
package com.weltera.sync.migration

import com.weltera.database.TogglDatabase
import com.weltera.database.models.DatabaseTimeEntry
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace

internal suspend fun TogglDatabase.migrateInTransaction(unsynced: UnsyncedDataDump) =
    withTransaction { migrate(unsynced) }

/**
 * This order is required: projects need clientIdMap and time entries need the tag and project
 * maps, so any earlier step run later would leave its negative ids resolving to null.
 */
private suspend fun TogglDatabase.migrate(unsynced: UnsyncedDataDump) {
    val tagIdMap = migrateTags(unsynced.tags)
    val clientIdMap = migrateClients(unsynced.clients)
    val projectIdMap = migrateProjects(unsynced.projects, clientIdMap)
    migrateTimeEntries(unsynced.timeEntries, tagIdMap, projectIdMap)
}

private suspend fun TogglDatabase.migrateTags(tags: List<RealmTag>) =
    tags.insertToMap({ it.id }) { insertTag(it) }

private suspend fun TogglDatabase.migrateClients(clients: List<RealmClient>) =
    clients.insertToMap({ it.id }) { insertClient(it) }

private suspend fun TogglDatabase.migrateProjects(projects: List<RealmProject>, clientIdMap: Map<Long, Client.ClientLocalId>) =
    projects.insertToMap({ it.id }) { project -> insertProject(project, clientIdMap) }

private suspend fun TogglDatabase.migrateTimeEntries(
    timeEntries: List<RealmTimeEntry>,
    tagIdMap: Map<Long, Tag.LocalId>,
    projectIdMap: Map<Long, Project.ProjectId>
) = timeEntries.map { insertOrUpdateTimeEntry(it, tagIdMap, projectIdMap) }

/**
 * When the workspace is unknown this returns null and inserts nothing, so insertToMap leaves the
 * tag's key out of the map.
 */
private suspend fun TogglDatabase.insertTag(tag: RealmTag) =
    tryFindLocalWorkspaceId(tag.workspaceId)
        ?.let { tag.toDatabaseModel(it) }
        ?.let { tagDao().insert(it) }

private suspend fun TogglDatabase.insertClient(client: RealmClient) =
    tryFindLocalWorkspaceId(client.workspaceId)
        ?.let { client.toDatabaseModel(it) }
        ?.let { clientDao().insert(it) }

/**
 * An unresolved client only clears the project's client reference. The project is still inserted
 * as long as its workspace exists.
 */
private suspend fun TogglDatabase.insertProject(project: RealmProject, clientIdMap: Map<Long, Client.ClientLocalId>) =
    tryFindLocalWorkspaceId(project.workspaceId)
        ?.let { project.toDatabaseModel(it, tryFindLocalClientId(project.clientId, clientIdMap)) }
        ?.let { projectDao().insert(it) }

private suspend fun TogglDatabase.insertOrUpdateTimeEntry(
    timeEntry: RealmTimeEntry,
    tagIdMap: Map<Long, Tag.LocalId>,
    projectIdMap: Map<Long, Project.ProjectId>
) {
    // A null tag list becomes an empty set. Tags that cannot be resolved are dropped by
    // mapNotNull, and toSet removes duplicates.
    tryFindLocalWorkspaceId(timeEntry.workspaceId)
        ?.let {
            timeEntry.toDatabaseModel(
                workspaceId = it,
                projectId = tryFindLocalProjectId(timeEntry.projectId, projectIdMap),
                tagIds = timeEntry.tagIds?.mapNotNull { tid -> tryFindLocalTagId(tid, tagIdMap) }?.toSet() ?: setOf()
            )
        }?.let { insertOrUpdateTimeEntry(it) }
}

private suspend fun TogglDatabase.insertOrUpdateTimeEntry(timeEntry: DatabaseTimeEntry) {
    // An entry without a server id is always inserted as new. One whose server id is already
    // stored updates that row instead.
    val existingTimeEntry = timeEntry.serverId?.let { syncDao().getTimeEntryByServerId(serverId = it) }

    if (existingTimeEntry != null) {
        updateTimeEntry(existingTimeEntry.id, timeEntry)
    } else {
        timeEntryDao().insert(timeEntry)
    }
}

private suspend fun TogglDatabase.updateTimeEntry(id: TimeEntry.LocalId, timeEntry: DatabaseTimeEntry) {
    // The copy takes the stored row's local id, so the update targets that row rather than the id
    // the dump model carries.
    timeEntryDao().update(timeEntry.copy(id = id))
}

// Non-negative ids are server ids; negative ones refer to entities migrated in this run.
private suspend fun TogglDatabase.tryFindLocalClientId(id: Long?, clientIdMap: Map<Long, Client.ClientLocalId>): Client.ClientLocalId? =
    when {
        id == null -> null
        id >= 0 -> syncDao().getClientIdByServerId(Client.ClientServerId(id))
        else -> clientIdMap[id]
    }

private suspend fun TogglDatabase.tryFindLocalProjectId(id: Long?, projectIdMap: Map<Long, Project.ProjectId>): Project.ProjectId? =
    when {
        id == null -> null
        id >= 0 -> syncDao().getProjectIdByServerId(Project.ServerId(id))
        else -> projectIdMap[id]
    }

/**
 * Unlike the client and project lookups, id 0 and above go to the server-id lookup and null is not
 * accepted.
 */
private suspend fun TogglDatabase.tryFindLocalTagId(id: Long, tagIdMap: Map<Long, Tag.LocalId>): Tag.LocalId? =
    when {
        id < 0 -> tagIdMap[id]
        else -> syncDao().getTagIdByServerId(Tag.ServerId(id))
    }

private suspend fun TogglDatabase.tryFindLocalWorkspaceId(id: Long): Workspace.LocalId? =
    syncDao().getWorkspaceIdByServerId(Workspace.ServerId(id))

// Keys whose insert produced no id are left out of the result.
private suspend fun <T, Id : Any> List<T>.insertToMap(selectKey: (T) -> Long, insert: suspend (T) -> Id?) =
    map(selectKey)
        .zip(map { insert(it) })
        .toMap()
        .filterValues { it != null }
        .mapValues { (_, id) -> id!! }
