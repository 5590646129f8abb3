/*
 * Draws the scaffold's body: the nav host, any active dialog and a back handler. Back presses are
 * not handled here but sent as Unit emissions on a shared flow.
 */
package app.flow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.action.AppAction
import app.bottomsheet.BottomSheetNavigator
import app.destination.DialogState
import app.destination.ReferenceState
import app.di.DependencyContainer
import app.dialog.AppDialogHost
import app.navhost.AppNavHost
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppScaffoldBody(
    innerPadding: PaddingValues,
    dependencies: DependencyContainer,
    navController: NavHostController,
    referenceState: ReferenceState,
    bottomSheetNavigator: BottomSheetNavigator,
    dispatch: (AppAction) -> Unit,
    dialogState: MutableState<DialogState>,
    backPresses: MutableSharedFlow<Unit>,
) {
    // Padding keeps content clear of the bottom bar, and consuming the same insets stops nested
    // content from padding for them again.
    AppNavHost(
        navController,
        referenceState,
        dependencies.resourceFeatures,
        bottomSheetNavigator,
        Modifier.fillMaxSize().padding(innerPadding).consumeWindowInsets(innerPadding),
    )
    // Keying remember on dispatch keeps both callbacks stable across recompositions. Dismissal
    // becomes a DismissDialog action.
    AppDialogHost(
        dialogState.value,
        remember(dispatch) { { dispatch(AppAction.DismissDialog) } },
        remember(dispatch) { { action: AppAction -> dispatch(action) } },
    )
    // tryEmit never suspends, and its result is ignored, so a press that cannot be emitted at once
    // is lost.
    BackHandler { backPresses.tryEmit(Unit) }
}
