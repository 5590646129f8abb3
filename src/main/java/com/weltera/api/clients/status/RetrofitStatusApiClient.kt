/*
 * Asks the status endpoint for a response, takes the service level from its headers and maps it to
 * ApiApiStatus; this code never reads the response body.
 */
package com.weltera.api.clients.status

import com.weltera.api.extensions.extractServiceLevel
import com.weltera.api.models.ApiApiStatus
import com.weltera.api.network.StatusApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitStatusApiClient @Inject internal constructor(
    private val statusApi: StatusApi
) : StatusApiClient {
    override suspend fun status(): ApiApiStatus =
        ApiApiStatus.fromHeader(statusApi.status().headers().extractServiceLevel())
}
