/*
 * Wraps a StartEditAction into Action.StartEditTimeEntry, lifting an editor action into the timer
 * Action type; INSTANCE is a shared instance.
 */
package app.reducers

import app.timer2.Action
import app.favorites.StartEditAction

class StartEditActionFactory :
    Function1<StartEditAction, Action.StartEditTimeEntry> {
    override operator fun invoke(arg1: StartEditAction): Action.StartEditTimeEntry {
        return Action.StartEditTimeEntry(arg1)
    }

    companion object {
        val INSTANCE = StartEditActionFactory()
    }
}
