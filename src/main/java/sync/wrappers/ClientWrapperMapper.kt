/*
 * Maps each push result to one whose success payload wraps the PullApiClient in a ClientWrapper,
 * keeping type, meta and list order.
 */
package sync.wrappers

import com.weltera.api.models.PullApiClient
import sync2.PushActionResult
import sync2.SyncResult

fun List<PushActionResult>.toClientWrappers(): List<PushActionResult> = map { pushActionResult ->
    when (pushActionResult.payload) {
        is SyncResult.EntitySuccessResult<*> -> {
            // The cast throws if a success payload holds anything but a PullApiClient.
            SyncResult.EntitySuccessResult(
                ClientWrapper(pushActionResult.payload.value as PullApiClient),
            )
        }
        is SyncResult.ResultBase -> {
            // The old base result's contents are not carried over; a new one is built with 0.
            SyncResult.ResultBase<Any>(0)
        }
        is SyncResult.ErrorResult -> {
            SyncResult.ErrorResult(pushActionResult.payload.error)
        }
        null -> {
            null
        }
    }.let {
        PushActionResult(pushActionResult.type, pushActionResult.meta, it)
    }
}
