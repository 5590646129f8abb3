/*
 * Pulls server changes and pushes local changes. The paths start with "/", so Retrofit resolves
 * them from the host root and drops any path in the base URL. A null since leaves the query out.
 */
package com.weltera.api.network

import com.weltera.api.network.models.sync.PullResponse
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SyncApi {
    @GET("/pull")
    suspend fun pull(@Query("since") unixSeconds: Long?): PullResponse

    /**
     * Posts under a caller-chosen identifier; getPushResponse reads the same path later.
     */
    @POST("/push/{identifier}")
    suspend fun push(@Path("identifier") identifier: String, @Body body: PushBody): PushResponse

    @GET("/push/{identifier}")
    suspend fun getPushResponse(@Path("identifier") identifier: String): PushResponse
}
