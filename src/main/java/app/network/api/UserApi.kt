/*
 * Fetches the current user and its logged status, each with an explicitly supplied Authorization
 * header.
 */
package app.network.api

import com.weltera.api.models.PullApiUser
import retrofit2.http.GET
import retrofit2.http.Header

interface UserApi {
    @GET("me")
    suspend fun getMe(@Header("Authorization") authHeader: String): PullApiUser

    @GET("me/logged")
    suspend fun getLoggedStatus(@Header("Authorization") authHeader: String)
}
