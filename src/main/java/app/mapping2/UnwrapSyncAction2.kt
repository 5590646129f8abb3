/*
 * Extracts the SyncAction carried by an AppAction. It returns null when the action is not an
 * ActionWrapper around a SyncAction.
 */
package app.mapping2

import app.action.AppAction
import loadable.ActionWrapper
import app.state3.SyncAction

object UnwrapSyncAction2 :
    (AppAction) -> SyncAction? {
    override fun invoke(AppAction: AppAction): SyncAction? {
        // Only a null or SyncAction payload reaches the cast, so the cast to SyncAction? cannot
        // throw.
        return if (AppAction is ActionWrapper<*> &&
            (AppAction.unwrap() == null || AppAction.unwrap() is SyncAction))
            AppAction.unwrap() as SyncAction?
        else null
    }
}
