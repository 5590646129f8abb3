/*
 * Groups a ResponseMetaData type with nullable ResponseMetaInfo meta and a nullable SyncResult
 * payload, covariant in all three type parameters.
 */
package sync2

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import com.weltera.api.network.models.sync.ResponseMetaInfo

internal data class PushActionResult<out T : Any, out LocalId : LocalIdentifier, out ServerId : ServerIdentifier>(
    val type: ResponseMetaData,
    val meta: ResponseMetaInfo<LocalId, ServerId>?,
    val payload: SyncResult<T>?
)
