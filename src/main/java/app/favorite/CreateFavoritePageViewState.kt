/*
 * Holds the create-favorite page's editable time entry, description holder, action chips and
 * syncing flag as one immutable value.
 */
package app.favorite

import app.chips.AutocompleteItem
import app.timeentry2.EditableTimeEntry
import app.ui.autocomplete.AutocompleteTextHolder

data class CreateFavoritePageViewState(
    val editableTimeEntry: EditableTimeEntry,
    val description: AutocompleteTextHolder,
    val actionChips: List<AutocompleteItem>,
    val isSyncing: Boolean
)
