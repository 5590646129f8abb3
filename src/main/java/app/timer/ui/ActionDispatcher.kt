/*
 * Kind 0 sends a group-tap log action through the action callback; any other kind returns loading
 * state carrying the loaded toast message.
 */
package app.timer.ui

import app.state.DataState
import app.state.LoadingState
import timelog.GroupId
import timelog.LogAction

class ActionDispatcher(
    val kind: Int,
    val action: Any
) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        0 -> (action as (LogAction) -> Unit).invoke(LogAction.TimeEntryGroupTapped(state as GroupId))

        else -> (state as LoadingState).copy(
            toastMessageToShow = (action as DataState.ToastMessageLoaded).message
        )
    }
}
