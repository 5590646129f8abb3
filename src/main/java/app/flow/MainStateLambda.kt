/*
 * Composable function object that calls MainScreen with arguments captured at construction and the
 * composer it is given. It marks the stored flags as forced by ORing in 1, and it ignores its own
 * changed argument.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import navigation.deeplink.DeepLinkHandler
import app.action.AppAction
import app.action.AppState
import app.navigation.Router
import app.redux.ScopableStore
import app.update.UpdateManager
import kotlinx.coroutines.flow.MutableSharedFlow

class MainScreenRestarter(
  @JvmField val store: ScopableStore<AppState, AppAction>,
  @JvmField val deepLinkUrls: DeepLinkHandler,
  onDestinationChangedListener: MainDestinationListener,
  @JvmField val router: Router,
  @JvmField val appUpdateManager: UpdateManager,
  @JvmField val backButtonPressedFlow: MutableSharedFlow<Unit>,
  @JvmField val changedFlags: Int,
) : (Composer, Int) -> Unit {
  /**
   * Stored as the general listener interface. invoke casts it back to MainDestinationListener,
   * which holds because the constructor only accepts that type.
   */
  @JvmField val onDestinationChangedListener: NavController.OnDestinationChangedListener = onDestinationChangedListener

  override fun invoke(composer: Composer, changed: Int) {
    MainScreen(
      store,
      deepLinkUrls,
      onDestinationChangedListener as MainDestinationListener,
      router,
      appUpdateManager,
      backButtonPressedFlow,
      composer,
      updateChangedFlags(changedFlags or 1),
    )
  }
}
