/*
 * Applies the results of pushed sync actions to local storage. processPushed resolves each result
 * to a local id, then records an error, merges a returned entity through successfullyCreated, or
 * calls updateEntity or deleteEntity. handleActionResult does the same for the user record.
 * Results with no meta or no resolvable local id are skipped.
 */
package sync.processing

import app.database.dao.EntityDao
import app.database.dao.SyncDao
import app.database.dao.UserDao
import app.identifiers.localIdsOf
import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import sync.wrappers.SyncableWrapper
import sync2.ActionType
import sync2.PushActionResult
import sync2.SyncResult

internal suspend inline fun <
    reified T : SyncableWrapper<Model, ServerId>,
    Model,
    reified LocalId : LocalIdentifier,
    ServerId : ServerIdentifier
> processPushed(
    pushResults: List<PushActionResult<T, LocalId, ServerId>>?,
    syncDao: SyncDao,
    entityDao: EntityDao
) {
    (pushResults ?: emptyList()).forEach { actionResult ->
        val meta = actionResult.meta ?: return@forEach
        val clientAssignedId = meta.clientAssignedId
        // A client-assigned id takes precedence. Only without one is the server id needed, and a
        // missing server id then throws, aborting the rest of the batch.
        val localId = if (clientAssignedId != null) {
            clientAssignedId.id as LocalId?
        } else {
            val serverId = meta.id ?: throw Error("entity identification is missing in the action result")
            entityDao.findLocalId<T, LocalId, ServerId>(serverId)
        }
        if (localId == null) return@forEach

        when (val payload = actionResult.payload) {
            is SyncResult.ErrorResult -> {
                val error = payload.error.error
                // An error with code 2 leaves the entity's error state untouched; any other code
                // stores its default message.
                if (error.code != 2L) {
                    entityDao.setError<T, LocalId>(localId, error.defaultMessage)
                }
            }
            is SyncResult.EntitySuccessResult<*> -> {
                successfullyCreated<T, Model, LocalId, ServerId>(
                    entityDao,
                    localId,
                    payload.entity as T,
                    syncDao
                )
            }
            is SyncResult.ResultBase -> {
                // A plain result carries no entity, so the action type picks the step; any other
                // type throws.
                when (actionResult.type) {
                    ActionType.Update -> entityDao.updateEntity<T, LocalId>(localIdsOf(localId))
                    ActionType.Delete -> entityDao.deleteEntity<T, LocalId>(localId)
                    else -> throw Error("invalid action result payload")
                }
            }
            else -> throw Error("unknown action result payload")
        }
    }
}

internal suspend fun handleActionResult(
    payload: SyncResult,
    userDao: UserDao
) {
    when (payload) {
        is SyncResult.ErrorResult -> {
            val error = payload.error.error
            // As with entities, code 2 is not stored as an error.
            if (error.code != 2L) {
                userDao.setError(error.defaultMessage)
            }
        }
        is SyncResult.ResultBase -> userDao.clearSync()
        else -> throw Error("invalid action result payload")
    }
}

internal suspend fun <
    T : SyncableWrapper<Model, ServerId>,
    Model,
    LocalId,
    ServerId
> successfullyCreated(
    entityDao: EntityDao,
    localId: LocalId,
    entity: T,
    syncDao: SyncDao
) {
    // The local row must still exist, because the server's entity is merged with it through
    // updateWithConflictResolution before saving.
    val existingEntity =
        entityDao.getEntity<T, LocalId, ServerId>(localId)
            ?: throw Error("entity disappeared mid transaction")

    @Suppress("UNCHECKED_CAST")
    val wrapper =
        (entity as SyncableWrapper<*, ServerId>).updateWithConflictResolution(existingEntity, syncDao)

    entityDao.saveEntity<T, LocalId>(wrapper as T)
}
