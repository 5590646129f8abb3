/*
 * Declares the favorites operations as suspend calls. Listing returns the bare list, while create
 * and delete return Retrofit Response wrappers.
 */
package com.weltera.api.clients.favorites

import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PushApiFavorite
import retrofit2.Response

interface FavoritesApiClient {
    suspend fun getFavorites(): List<PullApiFavorite>
    suspend fun createFavorite(favorite: PushApiFavorite): Response<PullApiFavorite>
    suspend fun deleteFavorite(favoriteId: Long): Response<Unit>
}
