/*
 * Treats an exception as handled when any injected RetryPredicate handles it; stops at the first
 * true, and returns false for an empty set.
 */
package app.action

import app.errors.RetryPredicate
import v8.ActionSet

class DefaultStoreExceptionHandler(handlers: ActionSet) : RetryPredicate {

    private val handlers: Set<@JvmSuppressWildcards RetryPredicate> = handlers

    override suspend fun handleException(cause: Throwable): Boolean =
        handlers.any { it.handleException(cause) }
}
