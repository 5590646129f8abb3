/*
 * Actions of the add-favorite flow: two build a favorite from a time entry, one validates and
 * saves a favorite, and one reports the saved result.
 */
package timer.favorite.add

import app.timeentry2.EditableTimeEntry
import app.timeentry2.Favorite
import app.timeentry2.TimeEntry

sealed class AddFavoriteAction {

    data class CreateFavoriteFromEditableTimeEntry(val editableTimeEntry: EditableTimeEntry) :
        AddFavoriteAction()

    data class AddFavoriteFromTimeEntry(val timeEntryId: TimeEntry.LocalId) : AddFavoriteAction()

    data class CreateFavorite(val favorite: Favorite) : AddFavoriteAction()

    data class FavoriteSuccessfullyAdded(val favorite: Favorite) : AddFavoriteAction()
}
