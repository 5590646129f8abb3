/*
 * Declares outdated-API, outdated-client and per-token unauthorized flags, each read as a Flow and
 * set by suspend calls.
 */
package com.weltera.api

import kotlinx.coroutines.flow.Flow

interface ApiErrorStorage {
    val isApiOutdated: Flow<Boolean>
    val isClientOutdated: Flow<Boolean>
    fun isUnauthorized(apiToken: String): Flow<Boolean>
    suspend fun setApiOutdated()
    suspend fun setClientOutdated()
    suspend fun setUnauthorizedAccess(apiToken: String)
}
