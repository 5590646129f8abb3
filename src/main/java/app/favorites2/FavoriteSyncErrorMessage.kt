/*
 * Pairs a sync error's text with the favorite it belongs to.
 */
package app.favorites2

import app.timeentry2.Favorite

data class FavoriteSyncErrorMessage(
        val message: String,
        val favoriteId: Favorite.LocalId
)
