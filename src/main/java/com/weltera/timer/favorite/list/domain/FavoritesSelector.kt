/*
 * Turns FavoritesState into the list screen's view state. Non-loaded states pass through
 * unchanged, and an error keeps its exception.
 */
package com.weltera.timer.favorite.list.domain

import loadable.Loadable
import com.weltera.architecture.Selector
import javax.inject.Inject

class FavoritesSelector @Inject constructor() : Selector<FavoritesState, Loadable<FavoritesViewState>> {
    override suspend fun select(state: FavoritesState): Loadable<FavoritesViewState> {
        return when(val favoritesState = state.favorites) {
            Loadable.Uninitialized -> Loadable.Uninitialized
            Loadable.Loading -> Loadable.Loading
            is Loadable.Error -> Loadable.Error(favoritesState.exception)
            is Loadable.Loaded -> {
                // Each favorite is resolved against the projects, tasks, tags and pending
                // deletions. Rows follow the map's value order, and edit mode is copied alongside
                // them.
                val favorites = favoritesState.value.values.map {
                    it.toViewModel(state.projects, state.tasks, state.tags, state.localState.favoritesPendingDeletion)
                }
                Loadable.Loaded(FavoritesViewState(favorites, state.localState.editMode))
            }
        }
    }
}
