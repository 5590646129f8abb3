/*
 * Composable lambda that renders MainScreenContent and reads the enabled flag and calendar mode
 * from state each time it runs, so later changes to those states reach the content when it
 * recomposes. Every other argument is fixed at construction. It skips when the composer allows it,
 * and otherwise passes constant changed and default flag words rather than deriving them from its
 * own changed argument.
 */
package app.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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

class MainScreenContentLambda(
    @JvmField val store: ScopableStore<AppState, AppAction>,
    backStack: MutableState<List<Destination>>,
    @JvmField val tapOutsideCallback: () -> Unit,
    @JvmField val offset: Float,
    @JvmField val deepLinkUrls: DeepLinkHandler,
    @JvmField val appUpdateManager: UpdateManager,
    @JvmField val router: Router,
    onDestinationChangedListener: MainDestinationListener,
    @JvmField val onBottomSheetStateChange: (BottomSheetValue) -> Unit,
    @JvmField val backButtonPressedFlow: MutableSharedFlow<Unit>,
    @JvmField val peekHeights: Map<String, Dp>,
    @JvmField val destinationsNotDetectingTapsOutside: Map<String, Boolean>,
    @JvmField val snackbarHostState: SnackbarHostState,
    enabledState: MutableState<Boolean>,
    calendarModeState: MutableState<CalendarLayout.Mode?>,
) : (Composer, Int) -> Unit {
    /**
     * Narrowed to State when stored. invoke casts it back to MutableState, which holds because the
     * constructor takes a MutableState.
     */
    @JvmField val backStack: State<List<Destination>> = backStack
    @JvmField val onDestinationChangedListener: NavController.OnDestinationChangedListener = onDestinationChangedListener
    /**
     * Only value is read from this and calendarModeState, so this lambda never writes enabled or
     * calendar mode back.
     */
    @JvmField val enabledState: State<Boolean> = enabledState
    @JvmField val calendarModeState: State<CalendarLayout.Mode?> = calendarModeState

    override fun invoke(composer: Composer, changed: Int) {
        // Masked flag bits of 2 with a skipping composer mean no input changed, so the earlier
        // content is kept and neither state is read.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val enabled = enabledState.value
            val calendarMode = calendarModeState.value
            // Both flag words are constants here, unlike MainScreenContentRestarter, which derives
            // them from captured values through updateChangedFlags.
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
                1227096072,
                29248,
            )
        }
    }
}
