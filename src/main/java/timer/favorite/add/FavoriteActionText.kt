/*
 * Gives each add-favorite action a one-line readable text; only the time entry id appears as a
 * value, while favorites and edited entries show as Anon with their class name.
 */
package timer.favorite.add

import app.timeentry2.EditableTimeEntry
import app.timeentry2.Favorite

// Favorite payloads are described by their type only, not by their contents
fun AddFavoriteAction.describe(): String {
    // The when has one branch for each of the four action subclasses.
    return when (this) {
        is AddFavoriteAction.AddFavoriteFromTimeEntry -> {
            "Add timeEntry: $timeEntryId as a new favorite"
        }
        is AddFavoriteAction.CreateFavorite -> {
            "Create favorite: Anon[${Favorite::class.simpleName}] as a new favorite"
        }
        is AddFavoriteAction.CreateFavoriteFromEditableTimeEntry -> {
            "Create time entry Anon[${EditableTimeEntry::class.simpleName}] as a new favorite"
        }
        is AddFavoriteAction.FavoriteSuccessfullyAdded -> {
            "Favorite successfully added: Anon[${Favorite::class.simpleName}]"
        }
    }
}
