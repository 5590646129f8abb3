/*
 * Declares the one call that reports the API's current service level.
 */
package com.weltera.api.clients.status

import com.weltera.api.models.ApiApiStatus

interface StatusApiClient {
    /**
     * The service level the API reports, read from the status response's headers.
     */
    suspend fun status(): ApiApiStatus
}
