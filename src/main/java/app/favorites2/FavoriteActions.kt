/*
 * Turns a FavoriteAction into a readable one-line string and names the favorite id wherever the
 * action carries one.
 */
package app.favorites2

import app.timeentry3.describe

fun FavoriteAction.describe(): String = when (this) {
    FavoriteAction.AddFavoriteTapped -> "Add favorite clicked"
    is FavoriteAction.FavoriteTapped -> "Favorite clicked id ${favoriteId}"
    FavoriteAction.EditFavoritesToggled -> "Edit favorites toggled"
    is FavoriteAction.TimeEntryHandling -> "Time entry action: ${timeEntryAction.describe()}"
    is FavoriteAction.RemoveFavoriteClicked -> "Remove favorite clicked id: ${favoriteId}"
    FavoriteAction.FavoriteSuccessfullyRemoved -> "Favorite successfully removed"
    FavoriteAction.EditSessionEnded -> "Edit session ended"
    is FavoriteAction.FixSyncError -> "Fix sync error for favorite id: ${favoriteId}"
    FavoriteAction.DismissSyncErrorDialog -> "Dismiss sync error dialog"
    FavoriteAction.FavoriteSuccessfullyReverted -> "Favorite successfully reverted"
}
