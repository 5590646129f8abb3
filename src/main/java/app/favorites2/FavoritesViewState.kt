/*
 * Holds what the favorites screen renders: items, edit and creation flags, and sync error.
 */
package app.favorites2

data class FavoritesViewState(
    val favorites: List<FavoriteViewModel>,
    val editMode: Boolean,
    val creationEnabled: Boolean,
    val showSyncErrorDialogMessage: FavoriteSyncErrorMessage?
)
