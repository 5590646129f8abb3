package app.api

import domain.values.AuthToken
import repository.IsUnauthorizedFlow

/**
 * Records and exposes per-token unauthorized errors.
 */
interface ApiErrorStorage {
    suspend fun handleError(errorTokenText: AuthToken)
    fun errorFlow(token: AuthToken): IsUnauthorizedFlow
    suspend fun clearErrors()
    suspend fun resetErrors()
}
