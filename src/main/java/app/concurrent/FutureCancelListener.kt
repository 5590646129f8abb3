/*
 * Forwards a finished deferred's outcome to a completer: the completed value when there is no
 * cause, cancellation for a CancellationException, and the exception itself for any other failure.
 */
package app.concurrent

import coroutines.UserGroupsDeferred
import futures.CallbackFutures
import java.util.concurrent.CancellationException

/** Propagates a deferred's completion, failure or cancellation to a [CallbackFutures.Completer]. */
class FutureCancelListener(
  private val completer: CallbackFutures.Completer<Any?>,
  private val future: UserGroupsDeferred<Any?>,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when {
            // A null cause means the deferred completed normally, so its value is read here.
            cause == null -> completer.set(future.getCompleted())
            cause is CancellationException -> {
                completer.cancelled = true
                val wrapped = completer.future
                // Completer state is cleared only when a wrapped future exists and its delegate's
                // cancel call returns true; otherwise the fields stay set.
                if (wrapped != null && wrapped.delegate.cancel(true)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
            else -> completer.setException(cause)
        }
    }
}
