/*
 * Calls InAppUpdate again with the store and update manager captured at construction. It passes
 * the composer it is given and the stored flags with bit 1 set, and it never reads its own changed
 * argument.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore
import app.update.UpdateManager

class AppUpdateDialogHostB(
    @JvmField val store: ScopableStore<AppState, AppAction>,
    @JvmField val appUpdateManager: UpdateManager,
    @JvmField val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        InAppUpdate(store, appUpdateManager, composer, updateChangedFlags(changedFlags or 1))
    }
}
