/*
 * Handles each FrozenAction by changing the store directly, either calling dismiss or starting an
 * effect built with a fixed argument, and never returns follow-up actions.
 */
package app.frozen.state

import app.timer.ui.StateReducer
import effects.runEffect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import routing.dismiss
import app.settings.ResetPreferenceMutations

class FrozenActionReducer() : Reducer {
    override fun reduce(state: Store2, action: Any): List<Any> {
        // The cast throws ClassCastException for any action that is not a FrozenAction, so only
        // dialog actions may be routed here.
        when (action as FrozenAction) {
            FrozenAction.DialogDismissed -> state.dismiss()
            FrozenAction.SwitchWorkspace -> state.runEffect(StateReducer(5))
            FrozenAction.ManageMembers -> state.runEffect(ResetPreferenceMutations(2))
        }
        return emptyList()
    }
}
