/*
 * Lays out the main screen around two fragment containers and keeps them in step with the store's
 * back stack. The back stack is mapped out of the store's state and collected. Each distinct stack
 * is passed to the router and the navigator in one effect, and its top destination decides whether
 * the tab bar shows. Tab taps and back presses go to the store as actions, so every screen change
 * passes through the reducer and comes back as a new back stack.
 */
package features

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import app.action.AppAction
import app.action.AppState
import app.action.NavigationTab
import app.destination.Destination
import app.timeentry2.PromptOverrideMode
import app.ui.theme.ThemeColorsAccess
import com.google.android.play.core.appupdate.AppUpdateManager
import com.weltera.R
import com.weltera.komposable.architecture.Store
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import navigation.Navigator
import app.flow.InAppUpdate
import app.flow.LocalSnackBarHostState
import app.flow.ReportsNavigationAction
import app.flow.TimerNavigationAction
import navigation.deeplink.DeepLinkHandler

/**
 * The app's main screen: the top destination of the store's back stack drawn by its screen (the
 * navigator keeps the fragments in step), the tab bar under the tab screens, and back closing the
 * top destination. The router follows the back stack for the deep links it resolves;
 * [onRouteChanged] hears each new screen destination.
 */
@Composable
fun MainScreen(
    store: Store<AppState, AppAction>,
    navigator: Navigator,
    onRouteChanged: (Destination?) -> Unit,
    router: DeepLinkHandler,
    appUpdateManager: AppUpdateManager,
    promptOverrideMode: State<PromptOverrideMode?>,
) {
    // Remembered per store, so the mapped flow is not rebuilt on every recomposition.
    // distinctUntilChanged keeps an unchanged stack from restarting the effect below. Until the
    // first state arrives, the stack is empty.
    val backStack by remember(store) {
        store.state.map { it.backStack }.distinctUntilChanged()
    }.collectAsState(emptyList())
    // Null while the back stack is empty, which hides the tab bar.
    val screen = backStack.lastOrNull()
    // A single host is kept across recompositions, and the update prompt below shows its messages
    // through it.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = ThemeColorsAccess.currentColors().background.primary,
        contentWindowInsets = WindowInsets.safeDrawing,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            if (screen != null && screen.isTab()) {
                // Any destination other than a tab hides the bar, so a pushed screen is drawn
                // without it.
                MainTabBar(screen, store::dispatch)
            }
        },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The factory runs once, and fragment transactions find this container by its fixed
            // id. Weight 1 gives it all the height left above the timer bar container.
            AndroidView(
                factory = { context -> FragmentContainerView(context).apply { id = R.id.main_screen_container } },
                modifier = Modifier.weight(1f).fillMaxWidth().testTag("MainScreenContainer"),
            )
            // Sized by its own content and placed under the main container, inside the scaffold's
            // padding.
            AndroidView(
                factory = { context -> FragmentContainerView(context).apply { id = R.id.running_timer_bar_container } },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    // A downloaded or due update of the app is offered over the timer and calendar screens.
    CompositionLocalProvider(LocalSnackBarHostState provides snackbarHostState) {
        InAppUpdate(store, appUpdateManager)
    }
    // Keyed on the back stack, so it runs again for each new stack. The router is updated first
    // and the navigator then shows the stack. Only after that is navigator.screen read, so the
    // callback hears the destination just shown.
    LaunchedEffect(backStack) {
        router.backStack = backStack
        navigator.show(backStack)
        onRouteChanged(navigator.screen)
    }
    // The first destination is the root: back on it leaves the app as the system does.
    BackHandler(enabled = backStack.size > 1) {
        store.dispatch(AppAction.BackButtonPressed)
    }
}

/**
 * Timer2, Calendar and Reports are the tab destinations; every other destination counts as not a
 * tab.
 */
private fun Destination.isTab(): Boolean =
    this == Destination.Timer2 || this == Destination.Calendar || this == Destination.Reports

@Composable
private fun MainTabBar(current: Destination, send: (AppAction) -> Unit) {
    // The three tabs are drawn in a fixed order, and a tab is selected when its destination equals
    // the current one.
    NavigationBar(
        modifier = Modifier.testTag("BottomNavigation"),
        containerColor = ThemeColorsAccess.currentColors().background.elevated,
    ) {
        // Tapping the selected timer or reports tab sends its reselect event instead of switching.
        TabItem(current == Destination.Timer2, R.drawable.new_timer, R.string.timer_title, "TimerNavigationItem",
            TimerNavigationAction(current == Destination.Timer2, send))
        // Only a switch from another tab sends FetchedConfig for the calendar; tapping the
        // calendar tab while it is selected sends nothing.
        TabItem(current == Destination.Calendar, R.drawable.new_calendar, R.string.calendar_title, "CalendarNavigationItem") {
            if (current != Destination.Calendar) send(AppAction.FetchedConfig(NavigationTab.Calendar))
        }
        TabItem(current == Destination.Reports, R.drawable.new_reports, R.string.reports_title, "ReportsNavigationItem",
            ReportsNavigationAction(current == Destination.Reports, send))
    }
}

@Composable
private fun RowScope.TabItem(
    selected: Boolean,
    icon: Int,
    title: Int,
    tag: String,
    onClick: () -> Unit,
) {
    // The icon has no content description because the label next to it already names the tab.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(painter = painterResource(icon), contentDescription = null) },
        label = { Text(text = stringResource(title)) },
        modifier = Modifier.testTag(tag),
    )
}
