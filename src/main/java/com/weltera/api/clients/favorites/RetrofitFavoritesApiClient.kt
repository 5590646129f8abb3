/*
 * Implements the favorites client by forwarding each call unchanged to the Retrofit-generated
 * FavoritesApi, adding no mapping, retries or error handling.
 */
package com.weltera.api.clients.favorites

import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PushApiFavorite
import com.weltera.api.network.FavoritesApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class RetrofitFavoritesApiClient @Inject constructor(
    private val favoritesApi: FavoritesApi
) : FavoritesApiClient {
    /**
     * Unlike create and delete, a non-success HTTP status makes this suspend call throw rather
     * than return a Response.
     */
    override suspend fun getFavorites(): List<PullApiFavorite> = favoritesApi.getFavorites()

    override suspend fun createFavorite(favorite: PushApiFavorite): Response<PullApiFavorite> =
        favoritesApi.createFavorite(favorite)

    override suspend fun deleteFavorite(favoriteId: Long): Response<Unit> =
        favoritesApi.deleteFavorite(favoriteId)
}
