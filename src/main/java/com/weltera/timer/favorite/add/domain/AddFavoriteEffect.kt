/*
 * Pushes one favorite to the server, stores the server's copy locally and reports the outcome as
 * an AddFavoriteAction. The repository builds the push body, and the response body is inserted
 * back through the same repository. A success action carries the inserted favorite. Every failure
 * path yields AddingFavoriteFailed with the original favorite. The injected Factory holds the
 * shared dependencies, so each effect needs only its favorite.
 */
package com.weltera.timer.favorite.add.domain

import com.weltera.api.clients.favorites.FavoritesApiClient
import com.weltera.api.exceptions.OfflineException
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Favorite
import com.weltera.repository.interfaces.FavoriteRepository
import com.weltera.timer.di.FavoriteAdditionFailedErrorMessage
import com.weltera.timer.di.OfflineErrorMessage

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

class AddFavoriteEffect(
    private val favorite: Favorite,
    private val favoriteRepository: FavoriteRepository,
    private val favoritesApiClient: FavoritesApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val offlineErrorMessage: String,
    private val generalErrorMessage: String
) : Effect<AddFavoriteAction> {
    /**
     * The whole sequence of repository and network calls runs on the io dispatcher.
     */
    override suspend fun execute() = withContext(dispatcherProvider.io) {
        try {
            val pushFavorite = favoriteRepository.getPushApiFavorite(favorite)
            val result = favoritesApiClient.createFavorite(pushFavorite)
            if (result.isSuccessful) {
                // A successful response with no body is still a failure and is reported with the
                // general message.
                val pullFavorite = result.body()
                    ?: return@withContext AddFavoriteAction.AddingFavoriteFailed(favorite, generalErrorMessage)

                val insertedFavorite = favoriteRepository.insertFavorite(pullFavorite)
                when {
                    // A null insert result also counts as failure, even though the server has
                    // already accepted the favorite.
                    insertedFavorite != null -> AddFavoriteAction.FavoriteSuccessfullyAdded(insertedFavorite)
                    else -> AddFavoriteAction.AddingFavoriteFailed(favorite, generalErrorMessage)
                }
            } else {
                // The server's error text is preferred, and the general message is used only when
                // there is no error body.
                val errorMsg = result.errorBody()?.string() ?: generalErrorMessage
                AddFavoriteAction.AddingFavoriteFailed(favorite, errorMsg)
            }
        } catch (exception: java.lang.Exception) {
            // Offline errors get their own message; other exceptions use their localized message,
            // falling back to the general one when that is null.
            val errorMsg =
                if (exception is OfflineException) offlineErrorMessage
                else exception.localizedMessage ?: generalErrorMessage

            AddFavoriteAction.AddingFavoriteFailed(favorite, errorMsg)
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val favoriteRepository: FavoriteRepository,
        private val favoritesApiClient: FavoritesApiClient,
        private val dispatcherProvider: DispatcherProvider,
        @OfflineErrorMessage private val offlineErrorMessage: String,
        @FavoriteAdditionFailedErrorMessage private val generalErrorMessage: String
    ) {
        fun create(favorite: Favorite) =
            AddFavoriteEffect(
                favorite,
                favoriteRepository,
                favoritesApiClient,
                dispatcherProvider,
                offlineErrorMessage,
                generalErrorMessage
            )
    }
}
