/*
 * Lists every event the favorites screen can send, from taps and edit-mode changes to the outcomes
 * of remove and revert work; FavoriteEffectHandler branches on each case.
 */
package app.favorites2

import app.timeentry2.Favorite
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

sealed class FavoriteAction {
    data object AddFavoriteTapped : FavoriteAction()
    data class FavoriteTapped(val favoriteId: Favorite.LocalId) : FavoriteAction()
    data object EditFavoritesToggled : FavoriteAction()
    /**
     * Wraps a time-entry action so time-entry code can read it through
     * TimeEntryActionSource.currentAction.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : FavoriteAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
    data class RemoveFavoriteClicked(val favoriteId: Favorite.LocalId) : FavoriteAction()
    data object FavoriteSuccessfullyRemoved : FavoriteAction()
    data object EditSessionEnded : FavoriteAction()
    data class FixSyncError(val favoriteId: Favorite.LocalId) : FavoriteAction()
    data object DismissSyncErrorDialog : FavoriteAction()
    data object FavoriteSuccessfullyReverted : FavoriteAction()
}
