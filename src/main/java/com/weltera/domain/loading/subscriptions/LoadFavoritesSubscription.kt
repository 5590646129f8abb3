/*
 * Maps a start flag to FavoritesLoaded actions that wrap a Loadable state of the favorites coming
 * from the repository.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import loadable.Loadable.Loaded
import loadable.Loadable.Loading
import loadable.Loadable.Uninitialized
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.FavoriteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class LoadFavoritesSubscription(
    private val repository: FavoriteRepository,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * When loading, onStart puts Loading ahead of the mapped repository values, and each value
     * becomes Loaded, or Uninitialized when null; emissions null then data yield Loading,
     * Uninitialized, Loaded.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        if (!shouldStartLoading)
            /**
             * Not loading yields one Uninitialized action instead of an empty flow.
             */
            flowOf(LoadingAction.FavoritesLoaded(Uninitialized))
        else
            repository.loadFavorites()
                .map { data -> data?.let(::Loaded) ?: Uninitialized }
                .onStart { emit(Loading) }
                .map(LoadingAction::FavoritesLoaded)
}
