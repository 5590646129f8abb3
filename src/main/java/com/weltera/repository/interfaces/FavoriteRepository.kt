/*
 * Defines the favorites data contract: pulled API records are stored as Favorite values, callers
 * observe them as a Flow, and local favorites map back to server ids and push models.
 */
package com.weltera.repository.interfaces

import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PushApiFavorite
import app.timeentry2.Favorite
import kotlinx.coroutines.flow.Flow

interface FavoriteRepository {
    fun loadFavorites(): Flow<List<Favorite>>
    suspend fun getServerId(favoriteId: Favorite.LocalId): Favorite.ServerId
    suspend fun getPushApiFavorite(favorite: Favorite): PushApiFavorite
    suspend fun insertFavorite(favorite: PullApiFavorite): Favorite
    suspend fun updateFavorites(favorites: List<PullApiFavorite>)
}
