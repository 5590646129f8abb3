/*
 * Wraps a StartEditAction in the timer's Action.StartEditTimeEntry case as its editAction.
 */
package app.reducers

import app.timeentry.StartEditAction
import app.timer2.Action

object StartEditActionFactory2 : (StartEditAction) -> Action {

    override fun invoke(startEditAction: StartEditAction): Action =
        Action.StartEditTimeEntry(editAction = startEditAction)
}
