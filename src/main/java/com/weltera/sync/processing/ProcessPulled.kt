/*
 * Applies a list of records pulled from the server to the local table in chunks of 1000. Each
 * chunk is split by its deletion flag. Deleted records are removed locally by server id. The
 * others are inserted when no local row has their server id, or otherwise merged with the matching
 * local row through conflict resolution and then updated. Any step whose id or row list is empty
 * skips its DAO call.
 */
package com.weltera.sync.processing

import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.SyncableDao
import com.weltera.sync.wrappers.SyncableEntity

/**
 * Limits the size of every list passed to a DAO call; 2500 pulled entities are handled as chunks
 * of 1000, 1000 and 500.
 */
private const val PROCESSING_ENTITIES_BATCH_SIZE = 1000

suspend fun <ApiModel : SyncableEntity<DatabaseModel, ServerId>, DatabaseModel, LocalId : Any, ServerId : Any> processPulled(
    pulledEntities: List<ApiModel>,
    syncDao: SyncDao,
    entityDao: SyncableDao<DatabaseModel, LocalId, ServerId>
) = pulledEntities.chunked(PROCESSING_ENTITIES_BATCH_SIZE).forEach { entitiesChunk ->
    val (deletedPulledEntities, notDeletedPulledEntities) = entitiesChunk.partition { it.isDeleted() }

    // The lookup runs once per chunk, before the delete, and both the insert and update steps read
    // this same map, so every not-deleted entity goes to exactly one of them.
    val serverIdToLocalEntities = getLocalEntitiesThatWereNotDeletedFromTheServer(notDeletedPulledEntities, entityDao)

    deleteLocalEntitiesThatWereDeletedFromTheServer(deletedPulledEntities, entityDao)

    insertNewPulledEntities(notDeletedPulledEntities, serverIdToLocalEntities, syncDao, entityDao)

    updateChangedLocalEntities(notDeletedPulledEntities, serverIdToLocalEntities, syncDao, entityDao)
}

private suspend fun <LocalId : Any, ServerId : Any, ApiModel : SyncableEntity<DatabaseModel, ServerId>, DatabaseModel> getLocalEntitiesThatWereNotDeletedFromTheServer(
    notDeletedPulledEntities: List<ApiModel>,
    entityDao: SyncableDao<DatabaseModel, LocalId, ServerId>
): Map<ServerId, DatabaseModel> {

    // With no ids the DAO is not queried, and the empty map matches no entity.
    return notDeletedPulledEntities.map { it.serverId() }
        .takeIf { it.isNotEmpty() }
        ?.let { entityDao.getAllByServerIds(it) } ?: emptyMap()
}

private suspend fun <LocalId : Any, ServerId : Any, ApiModel : SyncableEntity<DatabaseModel, ServerId>, DatabaseModel> deleteLocalEntitiesThatWereDeletedFromTheServer(
    deletedPulledEntities: List<ApiModel>,
    entityDao: SyncableDao<DatabaseModel, LocalId, ServerId>
) {
    deletedPulledEntities
        .map { it.serverId() }
        .takeIf { it.isNotEmpty() }
        ?.let { entityDao.deleteByServerIds(it) }
}

private suspend fun <LocalId : Any, ServerId : Any, ApiModel : SyncableEntity<DatabaseModel, ServerId>, DatabaseModel> insertNewPulledEntities(
    newPulledEntities: List<ApiModel>,
    serverIdToLocalEntities: Map<ServerId, DatabaseModel>,
    syncDao: SyncDao,
    entityDao: SyncableDao<DatabaseModel, LocalId, ServerId>
) {

    // Only entities whose server id has no local row are converted and inserted; the rest are left
    // to the update step.
    val newEntities = newPulledEntities
        .filter { !serverIdToLocalEntities.containsKey(it.serverId()) }
        .map { it.toDatabaseModel(syncDao) }
        .takeIf { it.isNotEmpty() }

    newEntities?.let {
        entityDao.insertAll(it)
    }
}

private suspend fun <LocalId : Any, ServerId : Any, ApiModel : SyncableEntity<DatabaseModel, ServerId>, DatabaseModel> updateChangedLocalEntities(
    changedPullEntities: List<ApiModel>,
    serverIdToLocalEntities: Map<ServerId, DatabaseModel>,
    syncDao: SyncDao,
    entityDao: SyncableDao<DatabaseModel, LocalId, ServerId>
) {
    val updatedEntities = changedPullEntities
        .map {
            // Entities with no matching local row give null and are dropped, so updateAll receives
            // only merged rows.
            serverIdToLocalEntities[it.serverId()]?.let { localEntity ->
                it.updateWithConflictResolution(localEntity, syncDao)
            }
        }
        .filterNotNull()
        .takeIf { it.isNotEmpty() }

    updatedEntities?.let {
        entityDao.updateAll(it)
    }
}
