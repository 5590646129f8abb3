/*
 * Defines the add-favorite flow's actions: two requests (one from a stored entry's local id, one
 * from an editable entry) and two results (the stored favorite, or the attempted favorite with a
 * message), plus a log formatter.
 */
package com.weltera.timer.favorite.add.domain

import app.timeentry2.EditableTimeEntry
import app.timeentry2.Favorite
import app.timeentry2.TimeEntry

sealed class AddFavoriteAction {
    data class AddFavoriteFromTimeEntry(val timeEntryId: TimeEntry.LocalId) : AddFavoriteAction()
    data class CreateFavoriteFromEditableTimeEntry(val editableTimeEntry: EditableTimeEntry) : AddFavoriteAction()

    data class FavoriteSuccessfullyAdded(val favorite: Favorite) : AddFavoriteAction()
    data class AddingFavoriteFailed(val favorite: Favorite, val errorMsg: String) : AddFavoriteAction()

    companion object {
        /**
         * Returns null when the action is not an AddFavoriteActionHolder, so unrelated actions
         * yield no add-favorite action.
         */
        fun <Action> fromAddFavoriteActionHolder(action: Action) = (action as? AddFavoriteActionHolder)?.addFavoriteAction
    }
}

fun AddFavoriteAction.formatForDebug() = when (this) {
    is AddFavoriteAction.AddFavoriteFromTimeEntry -> "Add timeEntry: $timeEntryId as a new favorite"
    // The entry itself is not printed, only its type name
    is AddFavoriteAction.CreateFavoriteFromEditableTimeEntry -> "Create time entry Anon[${EditableTimeEntry::class.simpleName}] as a new favorite"
    is AddFavoriteAction.AddingFavoriteFailed -> "Adding favorite failed $errorMsg"
    is AddFavoriteAction.FavoriteSuccessfullyAdded -> "Favorite successfully added"
}
