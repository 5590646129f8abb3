/*
 * Applies entities pulled from a server to local storage. Each entity's server id is looked up
 * locally once. Ids with no local row are converted and inserted, and ids with a local row go
 * through conflict resolution and are updated. processPulled also splits each batch by hasId() and
 * deletes rows for the entities where it is true, while processPulledSinceless finishes by passing
 * all pulled server ids to saveAll.
 */
package sync.processing

import app.database.dao.EntityDao
import app.database.dao.SyncDao
import app.database.dao.SyncableDao
import app.sync.tracking.SyncDaoTrackingProxy
import sync.wrappers.SyncableWrapper

suspend fun <T : SyncableWrapper<U, ServerId>, U, LocalId, ServerId : Any> processPulled(
    entities: List<T>,
    store: SyncDao,
    repository: EntityDao<U, LocalId, ServerId>
) {
    // Pulled entities are handled in batches of 1000
    entities.chunked(1000).forEach { items ->
        val (withSince, withoutSince) = items.partition { it.hasId() }
        // Only withoutSince entities are looked up here, because withSince entities are only
        // deleted by server id below.
        val localEntities = getLocalEntitiesThatWereNotDeletedFromTheServer(
            serverEntities = withoutSince,
            repository = repository
        )

        // The delete call is skipped when the list is empty.
        withSince.map { it.getServerId() }
            .takeIf { it.isNotEmpty() }
            ?.let { repository.deleteByServerIds(it) }
        // Insert and update share the map fetched before inserting, so rows inserted here are not
        // passed on to updateChangedLocalEntities.
        insertNewPulledEntities(
            serverEntities = withoutSince,
            localEntities = localEntities,
            repository = repository,
            store = store
        )
        updateChangedLocalEntities(
            serverEntities = withoutSince,
            localEntities = localEntities,
            repository = repository,
            store = store
        )
    }
}

suspend fun <T : SyncableWrapper<U, ServerId>, U, LocalId, ServerId : Any> processPulledSinceless(
    serverEntities: List<T>,
    store: SyncDaoTrackingProxy,
    repository: SyncableDao<U, LocalId, ServerId>,
) {
    val localEntities = getLocalEntitiesThatWereNotDeletedFromTheServer(
        serverEntities = serverEntities,
        repository = repository
    )

    insertNewPulledEntities(
        serverEntities = serverEntities,
        localEntities = localEntities,
        repository = repository,
        store = store
    )

    updateChangedLocalEntities(
        serverEntities = serverEntities,
        localEntities = localEntities,
        repository = repository,
        store = store
    )
    // Runs after inserts and updates with every pulled server id, including those whose conversion
    // or conflict resolution returned null.
    repository.saveAll(entities = serverEntities.map { it.getServerId() })
}

suspend fun <LocalId, ServerId, T : SyncableWrapper<U, ServerId>, U> insertNewPulledEntities(
    serverEntities: List<T>,
    localEntities: Map<ServerId, U>,
    store: SyncDao,
    repository: EntityDao<U, LocalId, ServerId>
) {
    // Entities whose toDatabaseModel returns null are dropped and never inserted.
    val missing = serverEntities
        .filter { server -> server.getServerId() !in localEntities }
        .mapNotNull { it.toDatabaseModel(store) }

    if (missing.isEmpty()) return

    repository.insertAll(missing)
}

suspend fun <LocalId, ServerId : Any, T : SyncableWrapper<U, ServerId>, U> updateChangedLocalEntities(
    serverEntities: List<T>,
    localEntities: Map<ServerId, U>,
    store: SyncDao,
    repository: EntityDao<U, LocalId, ServerId>
) {
    // Server entities without a local match are skipped here, and a null from
    // updateWithConflictResolution also means that entity is not updated.
    val changed = serverEntities.mapNotNull { server ->
        val local = localEntities[server.getServerId()] ?: return@mapNotNull null
        server.updateWithConflictResolution(local, store)
    }

    if (changed.isEmpty()) return

    repository.updateAll(changed)
}

suspend fun <LocalId, ServerId : Any, T : SyncableWrapper<U, ServerId>, U> getLocalEntitiesThatWereNotDeletedFromTheServer(
    serverEntities: List<T>,
    repository: EntityDao<U, LocalId, ServerId>,
): Map<ServerId, U> {
    val localIds = serverEntities.map { it.getServerId() }
    // An empty id list returns an empty map without querying the repository.
    return if (localIds.isEmpty()) {
        emptyMap()
    } else {
        repository.getByServerIds(serverIds = localIds)
    }
}
