/*
 * Performs a single favorites refresh: it fetches the list from the API client and writes it into
 * the repository, all on the IO dispatcher.
 */
package com.weltera.common.feature.services.favorites

import com.weltera.api.clients.favorites.FavoritesApiClient
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.FavoriteRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class FavoritesUpdater @Inject constructor(
    private val favoritesApiClient: FavoritesApiClient,
    private val favoriteRepository: FavoriteRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun fetchFavorites() = withContext(dispatcherProvider.io) {
        // If the fetch throws, the repository is left untouched and the exception reaches the
        // caller.
        val favorites = favoritesApiClient.getFavorites()
        favoriteRepository.updateFavorites(favorites)
    }
}
