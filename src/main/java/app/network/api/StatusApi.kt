/*
 * Status check that returns the raw Response, so error codes don't throw.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.GET

interface StatusApi {
    @GET("status")
    suspend fun getStatus(): Response<Unit>
}
