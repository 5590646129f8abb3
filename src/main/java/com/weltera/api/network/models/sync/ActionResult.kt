/*
 * Models a sync action outcome: bare success, success carrying an entity, or a SyncError failure.
 */
package com.weltera.api.network.models.sync

sealed class ActionResult<out T> {
    open class SuccessResult<T> : ActionResult<T>()
    data class EntitySuccessResult<T>(val result: T) : SuccessResult<T>()
    data class ErrorResult<T>(val result: SyncError) : ActionResult<T>()
}
