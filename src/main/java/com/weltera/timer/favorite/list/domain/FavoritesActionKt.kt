/*
 * Turns any FavoritesAction into a short readable string for debug output, with the JvmName
 * annotation setting the Java-facing class name.
 */
@file:JvmName("FavoritesActionKt")

package com.weltera.timer.favorite.list.domain

import app.timeentry3.describe

/**
 * The when has no else branch, so a new FavoritesAction subtype will not compile until a case is
 * added here.
 */
fun FavoritesAction.formatForDebug(): String = when (this) {
    FavoritesAction.AddFavoriteClicked -> "Add favorite clicked"
    is FavoritesAction.FavoriteClicked -> "Favorite clicked id $favoriteId"
    is FavoritesAction.EditFavoritesToggled -> "Edit favorites toggled"
    is FavoritesAction.TimeEntryHandling -> "Time entry action: ${timeEntryAction.describe()}"
    is FavoritesAction.RemoveFavoriteClicked -> "Remove favorite clicked id: $favoriteId"
    is FavoritesAction.FavoriteSuccessfullyRemoved -> "Favorite successfully removed id $favoriteId"
    is FavoritesAction.FavoriteRemovalFailed -> "Favorite removal failed id: $favoriteId msg: $errorMsg"
    FavoritesAction.EditSessionEnded -> "Edit session ended"
}
