/*
 * Holds the favorites list as shown and the edit-mode flag, with a check for the ten-favorite
 * limit.
 */
package com.weltera.timer.favorite.list.domain

data class FavoritesViewState(
    val favorites: List<FavoriteViewModel>,
    val editMode: Boolean,
)

// At most 10 favorites are allowed
val FavoritesViewState.hasMaximumNumberOfFavorites: Boolean
    get() = favorites.size >= 10
