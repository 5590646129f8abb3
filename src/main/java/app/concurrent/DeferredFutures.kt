/*
 * Adapts a PendingResult into a CallbackFutures.CompleterFuture by handing it, with a fixed label,
 * to a DeferredResolver.
 */
package app.concurrent

import coroutines.PendingResult
import futures.CallbackFutures
import resolvers.DeferredResolver

object DeferredFutures {
    fun <T> PendingResult<T>.asListenableFuture(): CallbackFutures.CompleterFuture<T> =
        CallbackFutures.create(DeferredResolver(this, "Deferred.asListenableFuture"))
}
