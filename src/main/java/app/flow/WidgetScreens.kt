/*
 * Connects the store's state to the main bottom-sheet UI and to home-screen widget pinning.
 * MainScreen collects the store's back stack, separates bottom-sheet destinations from the rest,
 * and renders BottomSheetContent inside composition locals only while that stack is non-empty.
 * BottomSheetContent builds the sheet navigator and nav controller, drives the sheet controller
 * from the topmost sheet destination, binds the deep-link router and hosts AppNavHost inside
 * ModalBottomSheet. A sheet dismissed by tapping outside or by reaching Hidden goes through
 * dispatchFirstAction, which sends a close or dismiss action for the first sheet on the stack.
 * WidgetUpdateEffects watches two store fields and calls requestPinWidget whenever either changes
 * to a new non-null widget.
 */
package app.flow

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.appupdate.AppUpdateManager
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import com.weltera.widgets.billable.BillableWidgetReceiver
import com.weltera.widgets.favorites.FavoriteWidgetReceiver
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver
import com.weltera.widgets.suggestions.SuggestionsGlanceWidgetReceiver
import com.weltera.widgets.timer.TimerWidgetReceiver
import com.weltera.widgets.tracked.TrackedTimeReceiver
import app.action.AppAction
import addedit.goal.GoalEditAction
import app.analytics.AnalyticsWidgetType
import app.bottomsheet.BottomSheetValue
import app.bottomsheet.ModalBottomSheet
import app.bottomsheet.defaultScrimColor
import app.bottomsheet.rememberBottomSheetNavigator
import app.calendar.UiAction
import app.destination.Destination
import app.favorites.StartEditAction
import app.frozen.state.FrozenAction
import app.navigation.SheetRoutes
import app.project.effects.PreviewAction
import app.redux.ScopableStore
import app.timeentry.TimeEntryEditAction
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AnalyticsEvent.WidgetPinningEvent
import app.timeentry2.MessageState
import app.timer2.Action
import app.ui.list.LocalListState
import app.ui.locals.LocalScreenUiState
import app.ui.locals.LocalSheetController
import app.ui.locals.LocalSnackbarHostState
import app.ui.locals.ScreenUiState
import app.ui.locals.SheetController
import app.ui.system.SystemBarsEffect
import calendar.connect.TorveRioAction
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import navigation.deeplink.DeepLinkHandler
import onboarding.OnboardingAction

@Composable
fun WidgetUpdateEffects(store: ScopableStore, context: Context, wp: WidgetPin) {
    val widgetToPinState = remember(store) {
        // filterNotNull keeps a null from reaching this state after it starts, so its only null is
        // the collectAsState initial value. distinctUntilChanged means the same widget emitted
        // twice in a row does not restart the effect below.
        store.state.map { it.widgetToPin }.distinctUntilChanged().filterNotNull()
    }.collectAsState(null)
    val pendingWidgetPinState = remember(store) {
        // Nulls pass through here, so this state can return to null. A later request for the same
        // widget then counts as a change and relaunches its effect.
        store.state.map { it.pendingWidgetPin }.distinctUntilChanged()
    }.collectAsState(null)

    val widgetToPin = widgetToPinState.value
    // The effect restarts only when widgetToPin differs from its value in the previous
    // composition, so each distinct widget is requested once.
    LaunchedEffect(widgetToPin) {
        if (widgetToPin != null) {
            requestPinWidget(context, widgetToPin)
            wp.widgetPinRequested(widgetToPin)
        }
    }
    val pendingWidgetPin = pendingWidgetPinState.value
    LaunchedEffect(pendingWidgetPin) {
        if (pendingWidgetPin != null) {
            requestPinWidget(context, pendingWidgetPin)
            wp.widgetPinRequested(pendingWidgetPin)
        }
    }
}

/**
 * Maps the event to its widget receiver and asks the launcher to pin it. Nothing happens below API
 * 26 (O) or when the launcher reports that pinning is unsupported. Both when expressions have no
 * else, so a new WidgetPinningEvent needs a branch in each.
 */
fun requestPinWidget(context: Context, widget: WidgetPinningEvent) {
    val manager = AppWidgetManager.getInstance(context)
    val receiverCls = when (widget) {
        WidgetPinningEvent.Favorites -> FavoriteWidgetReceiver::class.java
        WidgetPinningEvent.Timer -> TimerWidgetReceiver::class.java
        WidgetPinningEvent.Reports -> ReportsSummaryWidgetReceiver::class.java
        WidgetPinningEvent.TrackedTime -> TrackedTimeReceiver::class.java
        WidgetPinningEvent.Suggestions -> SuggestionsGlanceWidgetReceiver::class.java
        WidgetPinningEvent.Billable -> BillableWidgetReceiver::class.java
    }
    val component = ComponentName(context, receiverCls)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (manager.isRequestPinAppWidgetSupported) {
            // Reports the pinned widget to analytics once the launcher confirms the pin.
            val successCallback = Intent(context, AnalyticsBroadcastReceiver::class.java).apply {
                // The text value sent is the name of the matching AnalyticsWidgetType. For
                // example, TrackedTime is sent as the name of AnalyticsWidgetType.Tracked, not as
                // the event's own name.
                putExtra("com.weltera.common.feature.services.analytics.extra_event_name", "WidgetPinned")
                putExtra(
                    "com.weltera.common.feature.services.analytics.extra_event_text_value",
                    when (widget) {
                        WidgetPinningEvent.Favorites -> AnalyticsWidgetType.Favorites
                        WidgetPinningEvent.Timer -> AnalyticsWidgetType.Timer
                        WidgetPinningEvent.Reports -> AnalyticsWidgetType.Reports
                        WidgetPinningEvent.TrackedTime -> AnalyticsWidgetType.Tracked
                        WidgetPinningEvent.Suggestions -> AnalyticsWidgetType.Suggestions
                        WidgetPinningEvent.Billable -> AnalyticsWidgetType.Billable
                    }.name,
                )
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // replace its extras with the latest widget's. FLAG_MUTABLE lets the launcher add its
            // own extras when it fires the callback.
            val successCallbackPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                successCallback,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            // No extras bundle is passed. The callback broadcast is sent only if the user accepts
            // the pin.
            manager.requestPinAppWidget(component, null, successCallbackPendingIntent)
        }
    }
}

/**
 * Only the first destination counts. For [StartEdit, Project] it sends
 * Timer(StartEditTimeEntry(CloseButtonTapped)) and ignores Project. An empty list, or a
 * destination not listed, sends nothing. Callers here pass the sheet-only stack, so the first
 * entry is the earliest sheet pushed.
 */
fun dispatchFirstAction(list: List<Destination>, send: (AppAction) -> Unit) {
    // TorveRio and EndOfTrial are matched by equality, and the remaining cases by type.
    val action = when (list.firstOrNull()) {
        Destination.TorveRio -> AppAction.Calendar(UiAction.TorveRioAction(TorveRioAction.Close))
        Destination.EndOfTrial -> AppAction.Onboarding(OnboardingAction.EndOfTrialDialogDismissed)
        is Destination.FavoriteCreation -> AppAction.Timer(Action.CreateFavorite(StartEditAction.DialogDismissed))
        is Destination.FrozenOrganization -> AppAction.Frozen(FrozenAction.DialogDismissed)
        is Destination.PomodoroStartEdit -> AppAction.Timer(Action.StartEditTimeEntry(TimeEntryEditAction.CloseButtonTapped))
        is Destination.Project -> AppAction.Timer(Action.Project(PreviewAction.Unit))
        is Destination.StartEdit -> AppAction.Timer(Action.StartEditTimeEntry(TimeEntryEditAction.CloseButtonTapped))
        is Destination.AddEditGoal -> AppAction.Timer(Action.AddEditGoal(GoalEditAction.CloseButtonTapped))
        else -> null
    }
    action?.let { send(it) }
}

@Composable
fun MainScreen(
    store: ScopableStore,
    routes: SheetRoutes,
    navDestinationListener: NavDestinationListener,
    router: DeepLinkHandler,
    appUpdateManager: AppUpdateManager,
    backButtonPressedFlow: SharedFlow<Unit>,
) {
    // The bound store::send is kept per store, so the lambdas built from it keep the same send
    // across recompositions.
    val send = remember(store) { store::send }
    // The initial emptyList makes the first frame, before the store emits, render nothing.
    val backStack = remember(store) { store.state.map { it.backStack } }.collectAsState(emptyList())
    // Peek heights are keyed by route string and set only for the two start-edit routes.
    // BottomSheetContent adds the bottom padding, so 236dp with a 48dp navigation bar gives a
    // 284dp peek.
    val peekHeights = remember(routes) {
        mapOf(
            routes.startEdit.toString() to 236.dp,
            routes.pomodoroStartEdit.toString() to 236.dp,
        )
    }

    // Only fullHeightSheet is listed, with false. BottomSheetContent treats any missing route as
    // true, so this is the only sheet that can stop half-expanded.
    val skipHalfExpanded = remember(routes) {
        mapOf(
            routes.fullHeightSheet.toString() to false,
        )
    }

    // Recomputed whenever backStack.value changes. It keeps only bottom-sheet destinations, in
    // stack order.
    val sheetBackStack by remember(backStack) {
        derivedStateOf { backStack.value.filter { it.isBottomSheet } }
    }

    // Keyed on sheetBackStack so the lambda is recreated when the sheet stack changes. It still
    // reads sheetBackStack at call time, so it sees the current sheets.
    val onTappedOutside = remember(sheetBackStack) {
        { dispatchFirstAction(sheetBackStack, send) }
    }

    // Only a move to Hidden sends a dismiss action. Changes to other sheet values do nothing here.
    val onSheetValueChange = remember(sheetBackStack) {
        { value: BottomSheetValue ->
            if (value == BottomSheetValue.Hidden) {
                dispatchFirstAction(sheetBackStack, send)
            }
        }
    }

    val prompt by remember(store) { store.state.map { it.prompt } }.collectAsState(null)
    val showBanner by remember(store) { store.state.map { it.showBanner } }.collectAsState(false)

    // The union takes the larger of the navigation-bar and keyboard insets at the bottom. For
    // example, a 48dp bar with a 300dp keyboard gives 300dp, so the peek clears the keyboard.
    val bottomPadding = WindowInsets.navigationBars
        .union(WindowInsets.ime)
        .only(WindowInsetsSides.Bottom)
        .asPaddingValues()
        .calculateBottomPadding()

    // This reads the full back stack, not the sheet-only list, so it is true only when there are
    // no destinations at all.
    val isBackStackEmpty by remember(sheetBackStack) {
        derivedStateOf { backStack.value.isEmpty() }
    }
    // This single SnackbarHostState is provided as a composition local and also passed directly to
    // BottomSheetContent.
    val snackbarHostState = remember { SnackbarHostState() }

    // When the stack empties, the whole tree leaves composition, and the list state, screen UI
    // state and sheet controller created below are discarded with it.
    if (!isBackStackEmpty) {
        // The SheetController starts with null. BottomSheetContent attaches the navigator to it
        // once it exists.
        CompositionLocalProvider(
            LocalListState provides rememberLazyListState(),
            LocalScreenUiState provides rememberSaveable(saver = ScreenUiState.Saver) { ScreenUiState() },
            LocalSheetController provides remember { SheetController(null) },
            LocalSnackbarHostState provides snackbarHostState,
        ) {
            BottomSheetContent(
                store = store,
                backStack = backStack,
                onTappedOutside = onTappedOutside,
                bottomPadding = bottomPadding,
                showBanner = showBanner,
                prompt = prompt,
                routes = routes,
                appUpdateManager = appUpdateManager,
                router = router,
                navDestinationListener = navDestinationListener,
                onSheetValueChange = onSheetValueChange,
                backButtonPressedFlow = backButtonPressedFlow,
                peekHeights = peekHeights,
                skipHalfExpanded = skipHalfExpanded,
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetContent(
    store: ScopableStore,
    backStack: State<List<Destination>>,
    onTappedOutside: () -> Unit,
    bottomPadding: Dp,
    showBanner: Boolean,
    prompt: AnalyticsEvent.Prompt?,
    routes: SheetRoutes,
    appUpdateManager: AppUpdateManager,
    router: DeepLinkHandler,
    navDestinationListener: NavDestinationListener,
    onSheetValueChange: (BottomSheetValue) -> Unit,
    backButtonPressedFlow: SharedFlow<Unit>,
    peekHeights: Map<String, Dp>,
    skipHalfExpanded: Map<String, Boolean>,
    snackbarHostState: SnackbarHostState,
) {
    // Each store field is de-duplicated before collection, so recomposition follows only real
    // changes. The message starts as MessageState.None.
    val message by remember(store) {
        store.state.map { it.message }.distinctUntilChanged()
    }.collectAsState(MessageState.None)
    val workspace by remember(store) {
        store.state.map { it.workspace }.distinctUntilChanged()
    }.collectAsState(null)
    val startDestination by remember(store) {
        store.state.map { it.startDestination }.distinctUntilChanged()
    }.collectAsState(Destination.Main)

    val sheetController = LocalSheetController.current
    // The sheet calls this for every proposed state change. It forwards the value first and only
    // then returns isSheetEnabled to accept or refuse it, so a Hidden value still sends the
    // dismiss action when the change is refused.
    val confirmValueChange: (BottomSheetValue) -> Boolean = { value ->
        onSheetValueChange(value)
        sheetController.isSheetEnabled
    }

    val bottomSheetNavigator = rememberBottomSheetNavigator(
        peekHeights = peekHeights,
        routes = routes,
        confirmValueChange = confirmValueChange,
        onTappedOutside = onTappedOutside,
    )
    // The Unit key makes the attach run once for as long as this composable stays in composition.
    LaunchedEffect(Unit) {
        sheetController.attach(bottomSheetNavigator)
    }

    // The last sheet destination is the topmost one. When no sheet is on the stack this is null,
    // and show receives null.
    val sheetTarget by remember(backStack) {
        derivedStateOf { backStack.value.lastOrNull { it.isBottomSheet } }
    }
    LaunchedEffect(sheetTarget) {
        sheetController.show(sheetTarget)
    }

    // Non-sheet destinations become the key for syncing the nav controller below.
    val navigationTargets by remember(backStack) {
        derivedStateOf { backStack.value.filterNot { it.isBottomSheet } }
    }

    val wp = WidgetPin(store)
    // The controller is created with bottomSheetNavigator, so sheet routes are navigated through
    // it.
    val navController = rememberNavController(bottomSheetNavigator)
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    SystemBarsEffect(null)

    // Only routes listed in peekHeights get a peek height. Any other route, or no current entry,
    // gives null.
    val peekHeight = peekHeights[currentBackStackEntry?.destination?.route]?.let { it + bottomPadding }
    // Sheets without an entry skip the half-expanded state.
    val isSkipHalfExpanded = skipHalfExpanded[currentBackStackEntry?.destination?.route] ?: true
    val currentRoute = currentBackStackEntry?.destination?.route
    // transparentSheet and fullHeightSheet get a transparent scrim. Every other route gets the
    // default scrim, including when there is no current route.
    val scrimColor = if (
        currentRoute != routes.transparentSheet.toString() &&
        currentRoute != routes.fullHeightSheet.toString()
    ) {
        defaultScrimColor()
    } else {
        Color.Transparent
    }

    ModalBottomSheet(
        bottomSheetNavigator = bottomSheetNavigator,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        peekHeight = peekHeight,
        skipHalfExpanded = isSkipHalfExpanded,
        scrimColor = scrimColor,
    ) {
        AppNavHost(
            showBanner = showBanner,
            prompt = prompt,
            wp = wp,
            navigationTargets = navigationTargets,
            backStack = backStack.value,
            startDestination = startDestination,
            snackbarHostState = snackbarHostState,
            bottomSheetNavigator = bottomSheetNavigator,
            navController = navController,
            routes = routes,
            appUpdateManager = appUpdateManager,
            workspace = workspace,
            backButtonPressedFlow = backButtonPressedFlow,
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The router is bound again whenever the lifecycle owner or the router instance changes.
    LaunchedEffect(lifecycleOwner, router) {
        router.bind(lifecycleOwner, navController)
    }
    // The listener is removed on dispose or on a key change, so it never stays attached to a
    // replaced controller.
    DisposableEffect(navController, navDestinationListener) {
        navController.addOnDestinationChangedListener(navDestinationListener)
        onDispose { navController.removeOnDestinationChangedListener(navDestinationListener) }
    }
    // The sync waits until the nav controller has a current entry. Its keys exclude sheet
    // destinations, so a change only in sheets does not resync. The full stack is read when the
    // effect runs.
    if (currentBackStackEntry != null) {
        LaunchedEffect(lifecycleOwner, navController, navigationTargets) {
            router.syncBackStack(navController, backStack.value, wp)
        }
    }

    val context = LocalContext.current
    // Relaunched for each distinct message, including the initial MessageState.None.
    LaunchedEffect(message) {
        wp.showMessage(context, snackbarHostState, message)
    }
    // Every change to the back stack, sheet destinations included, reaches the sheet controller.
    LaunchedEffect(backStack.value) {
        sheetController.onBackStackChanged(backStack.value)
    }
    // Both are composed on every composition of this sheet content, after the sheet and nav host.
    InAppUpdate(store, appUpdateManager)
    WidgetUpdateEffects(store, context, wp)
}
