/*
 * Effect that asks the favorites service to schedule its periodic background fetch, passing on
 * whether an already scheduled fetch should be replaced.
 */
package com.weltera.common.feature.domain

import com.weltera.common.feature.services.favorites.FavoritesService
import com.weltera.komposable.architecture.Effect

class FetchFavoritesEffect(
    private val favoritesService: FavoritesService,
    private val startAsSoonAsPossible: Boolean = false
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        favoritesService.setPeriodicUpdate(startAsSoonAsPossible)
        return null
    }
}
