/*
 * Turns an EditAction into an AutocompleteAction by delegating to
 * AutocompleteAction.fromEditAction.
 */
package app.reducers

import app.autocomplete.AutocompleteAction
import app.timeentry.editing.EditAction

object PlannerActionMapper : (EditAction) -> AutocompleteAction {
  override fun invoke(value: EditAction): AutocompleteAction {
    return AutocompleteAction.fromEditAction(value)
  }
}
