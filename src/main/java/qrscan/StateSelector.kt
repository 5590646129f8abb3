/*
 * Reads a favorite action or a long-click callback out of state.
 */
package qrscan

import app.favorites.EditStartDateTimePanelState
import timer.favorite.add.AddFavoriteAction
import timer.favorite.add.AddFavoriteActionHolder
import app.ui.EntryCallbacks

fun selectAddFavoriteAction(state: EditStartDateTimePanelState): AddFavoriteAction? {
    // Returns null when the state is not an AddFavoriteActionHolder.
    return (state as? AddFavoriteActionHolder)?.action
}

fun EntryCallbacks.selectOnLongClick() = onLongClick
