/*
 * Pings the status endpoint; Response<Unit> lets callers read the HTTP code without an exception.
 */
package com.weltera.api.network

import retrofit2.Response
import retrofit2.http.GET

internal interface StatusApi {
    @GET("status")
    suspend fun status(): Response<Unit>
}
