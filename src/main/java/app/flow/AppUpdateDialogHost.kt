/*
 * Composable function object that calls InAppUpdate with the captured store and update manager;
 * ORing 1 into the stored flags marks the call as forced, and the changed argument it receives is
 * ignored.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore
import app.update.UpdateManager

class AppUpdateDialogHost(
  @JvmField val store: ScopableStore<AppState, AppAction>,
  @JvmField val appUpdateManager: UpdateManager,
  @JvmField val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    InAppUpdate(store, appUpdateManager, composer, updateChangedFlags(changedFlags or 1))
  }
}
