/*
 * Effect that stops background favorites syncing: it empties the stored favorites list, then
 * cancels the periodic fetch, and returns no value.
 */
package com.weltera.common.feature.domain

import com.weltera.common.feature.services.favorites.FavoritesService
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.FavoriteRepository

class CancelFetchFavoritesEffect(
    private val favoritesService: FavoritesService,
    private val favoriteRepository: FavoriteRepository
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        favoriteRepository.updateFavorites(listOf())
        favoritesService.cancelPeriodicUpdate()
        return null
    }
}
