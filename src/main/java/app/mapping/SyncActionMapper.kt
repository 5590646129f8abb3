/*
 * Wraps a SyncAction in AppAction.Sync, and exposes one shared mapper instance.
 */
package app.mapping

import app.action.AppAction
import app.state3.SyncAction

class SyncActionMapper : (SyncAction) -> AppAction {
    override fun invoke(action: SyncAction): AppAction {
        return AppAction.Sync(action)
    }

    companion object {
        val instance = SyncActionMapper()
    }
}
