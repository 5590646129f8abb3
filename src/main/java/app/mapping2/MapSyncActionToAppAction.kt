/*
 * Wraps a SyncAction in AppAction.Sync so that sync actions travel as app-level actions.
 */
package app.mapping2

import app.action.AppAction
import app.state3.SyncAction

object MapSyncActionToAppAction :
    (SyncAction) -> AppAction {
    override fun invoke(SyncAction: SyncAction): AppAction {
        return AppAction.Sync(SyncAction)
    }
}
