/*
 * Applies the server's replies to pushed changes to local rows. For each push result, the local id
 * is resolved, then the payload decides the outcome. An entity result merges the server copy into
 * the local row, and a plain success marks an update synced or deletes the row. An error records
 * its message unless its code means skipped. Singleton pushes follow the same success and error
 * handling through their own DAO.
 */
package com.weltera.sync.processing

import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.api.network.models.sync.ResponseMetaInfo
import com.weltera.api.network.models.sync.SyncError
import com.weltera.database.dao.PushableSingletonDao
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.SyncableDao
import app.timeentry2.LocalIdentifier as AnyLocalId
import app.timeentry2.ServerIdentifier as AnyServerId
import com.weltera.sync.wrappers.SyncableEntity

/**
 * Error code that leaves the local sync state untouched instead of recording a failure.
 */
private const val errorCodeSkipped = 2L

internal suspend fun <T : SyncableEntity<Id, ServerId>, Id, LocalId : AnyLocalId, ServerId : AnyServerId> processPushed(
    actionResults: List<PushActionResult<out T, LocalId, ServerId>>?,
    entityDao: SyncableDao<Id, LocalId, ServerId>,
    syncDao: SyncDao
) {
    for (pushActionResult in actionResults.orEmpty()) {
        val responseMetaInfo = pushActionResult.meta ?: continue
        // Results without meta info, or whose server id maps to no local row, are dropped without
        // further work.
        val localId = responseMetaInfo.extractLocalId(entityDao) ?: continue
        process(entityDao, localId, pushActionResult, syncDao)
    }
}

internal suspend fun <T> processPushedSingleton(
    payload: ActionResult<out T>,
    singletonPushSyncDao: PushableSingletonDao
) {
    when (payload) {
        is ActionResult.ErrorResult -> actionFailed(singletonPushSyncDao, payload.result)
        is ActionResult.SuccessResult -> singletonPushSyncDao.markAsSynced()
        else -> throw Error("invalid action result payload")
    }
}

// Prefers the client assigned id; otherwise looks up the local id by the server id
private suspend fun <Id, LocalId : AnyLocalId, ServerId : AnyServerId> ResponseMetaInfo<LocalId, ServerId>.extractLocalId(
    entityDao: SyncableDao<Id, LocalId, ServerId>
): LocalId? {
    if (clientAssignedId != null) {
        return clientAssignedId!!.id
    }
    // With neither id present the result cannot be matched, so this throws instead of skipping.
    if (id == null) {
        throw Error("entity identification is missing in the action result")
    }
    return entityDao.getLocalId(id!!)
}

private suspend fun <T : SyncableEntity<Id, ServerId>, Id, LocalId : AnyLocalId, ServerId : AnyServerId> process(
    dao: SyncableDao<Id, LocalId, ServerId>,
    localId: LocalId,
    pushActionResult: PushActionResult<out T, LocalId, ServerId>,
    syncDao: SyncDao
) {
    // Branches are tried in order, so an entity-carrying success counts as a create. A success
    // without an entity is dispatched on the action type.
    when (val payload = pushActionResult.payload) {
        is ActionResult.ErrorResult -> actionFailed(dao, localId, payload.result)
        is ActionResult.EntitySuccessResult -> successfullyCreated(dao, localId, payload.result, syncDao)
        is ActionResult.SuccessResult -> when (pushActionResult.type) {
            ActionType.Update -> successfullyUpdated(dao, localId)
            ActionType.Delete -> successfullyDeleted(dao, localId)
            else -> throw Error("invalid action result payload")
        }
        else -> throw Error("unknown action result payload")
    }
}

private suspend fun <T : SyncableEntity<Id, ServerId>, Id, LocalId, ServerId> successfullyCreated(
    dao: SyncableDao<Id, LocalId, ServerId>,
    localId: LocalId,
    entityData: T,
    syncDao: SyncDao
) {
    // The local row must still exist to merge into; a missing row aborts with an error.
    val entity = dao.getById(localId) ?: throw Error("entity disappeared mid transaction")
    dao.update(entityData.updateWithConflictResolution(entity, syncDao))
}

private suspend fun <Id, LocalId, ServerId> successfullyUpdated(dao: SyncableDao<Id, LocalId, ServerId>, localId: LocalId) =
    dao.markAsSynced(listOf(localId))

private suspend fun <Id, LocalId, ServerId> successfullyDeleted(dao: SyncableDao<Id, LocalId, ServerId>, localId: LocalId) =
    dao.delete(localId)

private suspend fun <Id, LocalId, ServerId> actionFailed(
    dao: SyncableDao<Id, LocalId, ServerId>,
    localId: LocalId,
    result: SyncError
) {
    // A skipped action is neither marked failed nor synced, so the row keeps its current state.
    if (result.errorMessage.code == errorCodeSkipped) {
        return
    }
    dao.markAsSyncFailed(localId, result.errorMessage.defaultMessage)
}

private suspend fun actionFailed(
    dao: PushableSingletonDao,
    result: SyncError
) {
    if (result.errorMessage.code == errorCodeSkipped) {
        return
    }
    dao.setSyncError(result.errorMessage.defaultMessage)
}
