/*
 * Declares the HTTP endpoints for favorites under me/favorites, resolved against the Retrofit base
 * URL. Retrofit generates the implementation.
 */
package com.weltera.api.network

import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PushApiFavorite
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoritesApi {
    @GET("me/favorites")
    suspend fun getFavorites(): List<PullApiFavorite>

    @POST("me/favorites")
    suspend fun createFavorite(@Body favorite: PushApiFavorite): Response<PullApiFavorite>

    /**
     * The id fills the path placeholder, so id 42 sends DELETE me/favorites/42.
     */
    @DELETE("me/favorites/{favoriteId}")
    suspend fun deleteFavorite(@Path("favoriteId") favoriteId: Long): Response<Unit>
}
