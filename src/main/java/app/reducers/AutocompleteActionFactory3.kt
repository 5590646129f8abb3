/*
 * Lifts an AutocompleteAction unchanged into StartEditAction.AutocompleteActionHandling, as a
 * function object that can be passed where such a mapping is expected.
 */
package app.reducers

import app.favorites.StartEditAction
import app.autocomplete.AutocompleteAction

internal object AutocompleteActionFactory3 : (AutocompleteAction) -> StartEditAction.AutocompleteActionHandling {
  override fun invoke(value: AutocompleteAction): StartEditAction.AutocompleteActionHandling =
    StartEditAction.AutocompleteActionHandling(
      autocompleteAction = value
    )
}
