package app.bottomsheet

import app.state.DataState
import app.state.LoadingState
import ui.SignalChannel

/**
 * SheetActionAdapter - One function class serving two actions.
 * Type 0: sends a Unit signal to the SignalChannel.
 * Any other type: copies the state with the invitations of the action.
 */
internal class SheetActionAdapter(
    private val type: Int,
    private val captured: Any,
) : (Any?) -> Any? {
    /**
     * Type 0 ignores p1 and returns Unit. Any other type casts both p1 and captured, so a wrong
     * argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            (captured as SignalChannel<Unit>).send(Unit)
            Unit
        }

        else -> {
            (p1 as LoadingState).copy(
                timeEntryInvitations = (captured as DataState.TimeEntryInvitationsLoaded).timeEntryInvitations
            )
        }
    }
}
