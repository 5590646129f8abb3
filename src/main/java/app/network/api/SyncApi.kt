/*
 * Sync endpoints: changes are pulled since a Unix-seconds time, local changes are pushed under an
 * identifier, and that push's result is fetched later by the same identifier. Leading slashes
 * resolve these paths from the host root, not the base URL path.
 */
package app.network.api

import com.weltera.api.network.models.sync.PullResponse
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SyncApi {
    /**
     * A null unixSeconds leaves since out of the query.
     */
    @Headers("x-toggl-permissions: true", "X-Client-Capabilities: favorites_since_less")
    @GET("/pull")
    suspend fun pullChanges(@Query("since") unixSeconds: Long?): PullResponse

    @Headers("x-toggl-permissions: true", "X-Client-Capabilities: favorites_since_less")
    @POST("/push/{identifier}")
    suspend fun postPush(@Path("identifier") identifier: String, @Body body: PushBody): PushResponse

    @Headers("x-toggl-permissions: true", "X-Client-Capabilities: favorites_since_less")
    @GET("/push/{identifier}")
    suspend fun getPushResult(@Path("identifier") identifier: String): PushResponse
}
