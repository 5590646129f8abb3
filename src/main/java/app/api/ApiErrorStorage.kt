package app.api

import domain.values.AuthToken
import repository.IsUnauthorizedFlow

/**
 * Records and exposes per-token unauthorized errors, and records an outdated API or client.
 */
interface ApiErrorStorage {
    suspend fun handleError(errorTokenText: AuthToken)
    fun errorFlow(token: AuthToken): IsUnauthorizedFlow
    suspend fun setApiOutdated()
    suspend fun setClientOutdated()
}
