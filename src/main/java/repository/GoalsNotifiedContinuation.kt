/*
 * Holds the local state and resume point of
 * Repository.setGoalsLastNotifiedAtToLastCompletedRecurrence across its suspensions. When resumed,
 * it records the result and calls that method again with itself, so the method can continue from
 * the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the state of [Repository.setGoalsLastNotifiedAtToLastCompletedRecurrence]
 * between its suspensions.
 */
internal class GoalsNotifiedContinuation(
    completion: Continuation<Any?>?,
    private val repository: Repository
) :
    ContinuationImpl(completion) {
    var pending: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var recurrences: Collection<*>? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    var owner: Repository? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on every resume before the method is re-entered.
        this.state = this.state or Int.MIN_VALUE
        return repository.setGoalsLastNotifiedAtToLastCompletedRecurrence(null, this)
    }
}
