/*
 * Lays out the app's top-level Material 3 scaffold with a bottom bar, a snackbar host and a body.
 * AppScaffoldContent passes its parameters on to AppBottomBar, AppSnackbarHost and
 * AppScaffoldBody, so navigation state, the dispatch callback and back presses reach the children
 * through here. The MutableState objects are handed over as the same instances the caller holds,
 * so any change either side makes is shared.
 */
package app.flow

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.action.AppAction
import app.bottomsheet.BottomSheetNavigator
import app.destination.Destination
import app.destination.DialogState
import app.destination.ReferenceState
import app.di.DependencyContainer
import app.timeentry2.Preferences
import app.ui.theme.AppTheme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.reflect.KClass

/**
 * Holds no state of its own: each parameter goes to exactly one slot, except dispatch, which both
 * the bottom bar and the body receive.
 */
@Composable
fun AppScaffoldContent(
    isBottomBarEnabled: Boolean,
    preferences: Preferences.Values,
    dispatch: (AppAction) -> Unit,
    bottomBarDestinations: State<List<KClass<out Destination>>>,
    backStack: MutableState<List<Destination>>,
    currentDestination: MutableState<Destination>,
    snackbarHostState: SnackbarHostState,
    dependencies: DependencyContainer,
    navController: NavHostController,
    referenceState: ReferenceState,
    bottomSheetNavigator: BottomSheetNavigator,
    dialogState: MutableState<DialogState>,
    backPresses: MutableSharedFlow<Unit>,
) {
    // The innerPadding given to the body comes from the bottom bar and from the bottom-only
    // content insets set below, and the body applies it as padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            AppBottomBar(
                isBottomBarEnabled,
                preferences,
                dispatch,
                bottomBarDestinations,
                backStack,
                currentDestination,
            )
        },
        snackbarHost = { AppSnackbarHost(snackbarHostState) },
        containerColor = AppTheme.colors.background.primary,
        // Only the bottom inset is left to the content
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Bottom),
    ) { innerPadding ->
        AppScaffoldBody(
            innerPadding,
            dependencies,
            navController,
            referenceState,
            bottomSheetNavigator,
            dispatch,
            dialogState,
            backPresses,
        )
    }
}
