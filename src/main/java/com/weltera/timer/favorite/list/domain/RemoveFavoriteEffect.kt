/*
 * Removes a favorite from the server and reports the outcome as a FavoritesAction. It first maps
 * the local id to a server id, then calls the favorites API. A success action is returned only for
 * a successful response; every other path returns a failure with a message. The injected Factory
 * holds the shared dependencies and creates one effect per favorite id.
 */
package com.weltera.timer.favorite.list.domain

import com.weltera.api.clients.favorites.FavoritesApiClient
import com.weltera.api.exceptions.OfflineException
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Favorite
import com.weltera.repository.interfaces.FavoriteRepository
import com.weltera.timer.di.FavoriteRemovalFailedErrorMessage
import com.weltera.timer.di.OfflineErrorMessage
import com.weltera.timer.favorite.list.domain.FavoritesAction.FavoriteRemovalFailed
import com.weltera.timer.favorite.list.domain.FavoritesAction.FavoriteSuccessfullyRemoved
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class RemoveFavoriteEffect(
    private val favoriteId: Favorite.LocalId,
    private val favoriteRepository: FavoriteRepository,
    private val favoritesApiClient: FavoritesApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val offlineErrorMessage: String,
    private val generalErrorMessage: String
) : Effect<FavoritesAction> {
    /**
     * The repository lookup, the network request and the error mapping all run inside withContext
     * on dispatcherProvider.io, whatever dispatcher the caller uses.
     */
    override suspend fun execute(): FavoritesAction = withContext(dispatcherProvider.io) {
        // If no server id is found, the let block is skipped and the elvis branch returns a
        // failure with the general message, with no network call made.
        favoriteRepository.getServerId(favoriteId)?.let { favoriteServerId ->
            try {
                val response = favoritesApiClient.deleteFavorite(favoriteServerId.value)
                // A non-successful response does not throw; it maps to the general message rather
                // than to any text from the server.
                if (response.isSuccessful) {
                    FavoriteSuccessfullyRemoved(favoriteId)
                } else {
                    FavoriteRemovalFailed(favoriteId, generalErrorMessage)
                }
            } catch(exception: Exception) {
                // OfflineException gets the dedicated offline text; any other exception reports
                // its own message, or the general text when that message is null.
                val errorMessage = when (exception) {
                    is OfflineException -> offlineErrorMessage
                    else -> exception.message ?: generalErrorMessage
                }
                FavoriteRemovalFailed(favoriteId, errorMessage)
            }
        } ?: FavoriteRemovalFailed(favoriteId, generalErrorMessage)
    }

    @Singleton
    class Factory @Inject constructor(
        private val favoriteRepository: FavoriteRepository,
        private val favoritesApiClient: FavoritesApiClient,
        private val dispatcherProvider: DispatcherProvider,
        @OfflineErrorMessage private val offlineErrorMessage: String,
        @FavoriteRemovalFailedErrorMessage private val generalErrorMessage: String
    ) {
        /**
         * Each call binds the shared dependencies to one favorite id, so every action the effect
         * returns echoes exactly the id it tried to remove.
         */
        fun create(favoriteId: Favorite.LocalId) = RemoveFavoriteEffect(
            favoriteId,
            favoriteRepository,
            favoritesApiClient,
            dispatcherProvider,
            offlineErrorMessage,
            generalErrorMessage
        )
    }
}
