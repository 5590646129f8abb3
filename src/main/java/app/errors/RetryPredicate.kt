/*
 * Declares a suspending check that decides whether an error warrants a retry.
 */
package app.errors

interface RetryPredicate {
    suspend fun shouldRetry(error: Throwable): Boolean
}
