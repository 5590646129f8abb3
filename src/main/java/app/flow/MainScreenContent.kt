/*
 * Composable function object that replays a MainScreenContent call with arguments captured from an
 * earlier composition, including fixed enabled and calendar mode values. The back stack and
 * destination listener are stored under wider read-only types and cast back to their concrete
 * types when passed on. The first flag word gets bit 1 set to force the call, and the second goes
 * through updateChangedFlags unchanged.
 */
package app.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.destination.Destination
import app.bottomsheet.BottomSheetValue
import app.calendar.CalendarLayout
import navigation.deeplink.DeepLinkHandler
import app.action.AppAction
import app.action.AppState
import app.navigation.Router
import app.redux.ScopableStore
import app.update.UpdateManager
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Unlike MainScreenContentLambda, enabled and calendarMode are plain values here, so a replay uses
 * what they were when captured.
 */
class MainScreenContentRestarter(
  @JvmField val store: ScopableStore<AppState, AppAction>,
  backStack: MutableState<List<Destination>>,
  @JvmField val tapOutsideCallback: () -> Unit,
  @JvmField val offset: Float,
  @JvmField val enabled: Boolean,
  @JvmField val calendarMode: CalendarLayout.Mode?,
  @JvmField val deepLinkUrls: DeepLinkHandler,
  @JvmField val appUpdateManager: UpdateManager,
  @JvmField val router: Router,
  onDestinationChangedListener: MainDestinationListener,
  @JvmField val onBottomSheetStateChange: (BottomSheetValue) -> Unit,
  @JvmField val backButtonPressedFlow: MutableSharedFlow<Unit>,
  @JvmField val peekHeights: Map<String, Dp>,
  @JvmField val destinationsNotDetectingTapsOutside: Map<String, Boolean>,
  @JvmField val snackbarHostState: SnackbarHostState,
  @JvmField val changedFlags: Int,
  @JvmField val defaultFlags: Int,
) : (Composer, Int) -> Unit {
  /**
   * Held as State, and invoke casts it back to MutableState. The cast holds because the
   * constructor parameter is a MutableState.
   */
  @JvmField val backStack: State<List<Destination>> = backStack
  /**
   * Held as the general NavController listener interface and cast back to MainDestinationListener
   * in invoke, which matches the constructor's parameter type.
   */
  @JvmField val onDestinationChangedListener: NavController.OnDestinationChangedListener = onDestinationChangedListener

  override operator fun invoke(composer: Composer, changed: Int) {
    // The changed argument given to invoke is unused, so only the two captured flag words reach
    // MainScreenContent.
    MainScreenContent(
      store,
      backStack as MutableState<List<Destination>>,
      tapOutsideCallback,
      offset,
      enabled,
      calendarMode,
      deepLinkUrls,
      appUpdateManager,
      router,
      onDestinationChangedListener as MainDestinationListener,
      onBottomSheetStateChange,
      backButtonPressedFlow,
      peekHeights,
      destinationsNotDetectingTapsOutside,
      snackbarHostState,
      composer,
      updateChangedFlags(changedFlags or 1),
      updateChangedFlags(defaultFlags),
    )
  }
}
