/*
 * Closed set of events the favorites list can receive: favorite and add clicks, edit-mode changes,
 * removal requests with their success or failure outcomes, and wrapped time-entry actions. Being
 * sealed, all subtypes are declared here.
 */
package com.weltera.timer.favorite.list.domain

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import app.timeentry2.Favorite

sealed class FavoritesAction {
    data class FavoriteClicked(val favoriteId: Favorite.LocalId) : FavoritesAction()
    object AddFavoriteClicked : FavoritesAction()
    object EditFavoritesToggled : FavoritesAction()
    object EditSessionEnded : FavoritesAction()

    data class RemoveFavoriteClicked(val favoriteId: Favorite.LocalId) : FavoritesAction()
    data class FavoriteSuccessfullyRemoved(val favoriteId: Favorite.LocalId) : FavoritesAction()
    data class FavoriteRemovalFailed(val favoriteId: Favorite.LocalId, val errorMsg: String) : FavoritesAction()

    /**
     * Wraps a TimeEntryAction and returns it as currentAction, so this event can be passed
     * wherever a TimeEntryActionSource is expected.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : FavoritesAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}
