/*
 * Builds an AddFavoriteState for onboarding from a CreateFavoriteState and exposes an entry's
 * click callback.
 */
package qrscan

import app.favorites.CreateFavoriteState
import timer.favorite.add.AddFavoriteState
import app.ui.EntryCallbacks

fun makeAddFavoriteStateForOnboarding(timersListState: CreateFavoriteState): AddFavoriteState {
    // The five fields go in by position, so their order must match the AddFavoriteState
    // constructor.
    return AddFavoriteState(
        timersListState.timeEntries,
        timersListState.workspaces,
        timersListState.projects,
        timersListState.favorites,
        timersListState.toastMessageToShow
    )
}

fun EntryCallbacks.selectOnClick() = onClick
