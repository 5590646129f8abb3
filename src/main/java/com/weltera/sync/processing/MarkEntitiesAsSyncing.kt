/*
 * Flags the user and each entity kind in the set as syncing, one DAO call per kind, passing only
 * ids.
 */
package com.weltera.sync.processing

import com.weltera.database.models.EntitiesSet

internal suspend fun RequestProcessor.markEntitiesAsSyncing(entities: EntitiesSet) {
    // This call takes no ids and runs even when the set is empty.
    userDao.markAsSyncing()
    workspaceDao.markAsSyncing(entities.workspaces.map { it.id })
    clientDao.markAsSyncing(entities.clients.map { it.id })
    tagDao.markAsSyncing(entities.tags.map { it.id })
    taskDao.markAsSyncing(entities.tasks.map { it.id })
    projectDao.markAsSyncing(entities.projects.map { it.id })
    // Time entries are marked in batches of 500
    entities.timeEntries.chunked(500).forEach { chunk ->
        timeEntryDao.markAsSyncing(chunk.map { it.id })
    }
}
