/*
 * Suspends to report an online Boolean and to refresh the session.
 */
package app.sync.api

interface SessionRepository {
    suspend fun isOnline(): Boolean

    suspend fun refreshSession()
}
