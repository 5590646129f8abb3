/*
 * Maps a StartEditAction to an AutocompleteAction by delegating entirely to
 * AutocompleteAction.fromStartEditAction.
 */
package app.reducers

import app.autocomplete.AutocompleteAction
import app.favorites.StartEditAction

object ExpandedAutocompleteMapper : (StartEditAction) -> AutocompleteAction {
  override fun invoke(value: StartEditAction): AutocompleteAction {
    return AutocompleteAction.fromStartEditAction(value)
  }
}
