/*
 * Keeps the suspended state of the owner's mapHttpException between suspensions: the fields hold
 * the pending result, state bits, exception and handler, and invokeSuspend stores each resumed
 * result and calls back in. The file-level suppression allows subclassing the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.error

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import retrofit2.HttpException

internal class ToApiExceptionContinuation(
    val owner: ApiErrorHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateMask = 0
    var exception: HttpException? = null
    var errorHandler: ApiErrorHandler? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Sets the highest bit of stateMask before calling back in, leaving the lower bits
        // unchanged.
        this.stateMask = this.stateMask or 0b10000000000000000000000000000000.toInt()
        this.result = result
        // Re-enters the suspend function with this continuation so it resumes from the saved state
        @Suppress("UNCHECKED_CAST")
        return (owner::mapHttpException as (HttpException?, Boolean, Boolean, Continuation<Any?>) -> Any?)
            .invoke(null, false, false, this)
    }
}
