package app.loading.subscriptions

import app.action.AppState
import app.timeentry3.TimeEntryAction
import loadable.Loadable
import qrscan.ScanAction

// Shared function object: kind 0 checks that user and workspaces are loaded, any other kind wraps a local action.
class SelectorFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * An unchecked cast throws ClassCastException if the value does not match the type expected
     * for the kind.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val state = value as AppState
            // Both user and workspaces must be Loaded; any other Loadable state counts as not
            // visible.
            state.user is Loadable.Loaded<*> && state.workspaces is Loadable.Loaded<*>
        }
        else -> {
            val localAction = value as TimeEntryAction
            ScanAction.TimeEntryHandling(localAction)
        }
    }
}
