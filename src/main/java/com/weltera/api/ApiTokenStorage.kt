/*
 * Declares ApiToken storage, read once or observed as a Flow, and written by a suspend call.
 */
package com.weltera.api

import com.weltera.models.validation.ApiToken
import kotlinx.coroutines.flow.Flow

interface ApiTokenStorage {
    fun apiTokenFlow(): Flow<ApiToken>
    suspend fun getApiToken(): ApiToken
    suspend fun setApiToken(apiToken: ApiToken)
}
