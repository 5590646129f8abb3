/*
 * Sync outcome: success results extend the open ResultBase, while ErrorResult carries a SyncError
 * and sits directly under SyncResult.
 */
package sync2

import com.weltera.api.network.models.sync.SyncError

internal sealed class SyncResult<out T> {
    internal open class ResultBase<out T> : SyncResult<T>()

    internal data class EntitySuccessResult<out T>(
        val result: T
    ) : ResultBase<T>()

    internal data class ErrorResult<out T>(
        val result: SyncError
    ) : SyncResult<T>()
}
