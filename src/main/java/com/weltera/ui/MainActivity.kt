package com.weltera.ui

import app.messaging.AnalyticsClient
import app.messaging.IntercomApi
import analytics.readPushMessageExtras
import alignment.AlignmentSettings
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import appstate.ErrorMessage
import appstate.UiCoordinator
import callbacks.ActivityBoundCallback
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import navigation.deeplink.DeepLinkHandler
import app.action.AppAction
import app.action.AppState
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.Permission
import favorites.FavoritesProvider
import flowext.withLatestFrom
import com.weltera.common.feature.formatting.DurationFormatter
import intents.IntentSinkFlow
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import com.weltera.domain.reducers.LifecycleState
import mainactivity.BrowserRequestFlow
import mainactivity.BrowserRequestHandler
import mainactivity.CustomTabsRequestCombiner
import mainactivity.CustomTabsRequestFlow
import mainactivity.CustomTabsRequestHandler
import mainactivity.EndOfTrialFlow
import mainactivity.EndOfTrialHandler
import mainactivity.EndOfTrialStateFlow
import mainactivity.IntentHandler
import mainactivity.MainActivityBase
import mainactivity.PipActionHandler
import mainactivity.PipActionResolver
import mainactivity.ProcessTextDispatcher
import mainactivity.ProcessTextReadinessFlow
import mainactivity.ProcessTextStateFlow
import mainactivity.ProjectedStateHandler
import mainactivity.SelectedStateHandler
import mainactivity.SettledStateFlow
import mainactivity.SettledStateHandler
import mainactivity.SmartAlertsHandler
import mainactivity.SmartAlertsStateFlow
import mainactivity.StateEffectsFlow
import mainactivity.StateEffectsHandler
import app.healthconnect.PermissionManager
import pip.PipAction
import pip.PipController
import screen.ScreenInfo
import stateflows.BrowserStateFlow
import stateflows.CustomTabsStateFlow
import stateflows.PipButtonStateFlow
import stateflows.ProjectedStateFlow
import stateflows.SelectedStateChangesFlow
import stateflows.SelectedStateFlow
import stateflows.SettledStateSelection
import stateflows.StateProjectionFlow
import com.weltera.komposable.architecture.Store
import time.TimeService
import trial.EndOfTrialSelector
import app.state2.AppUris
import app.sync.api.UserRepository

class MainActivity : MainActivityBase(), PipController {
    @Inject
    lateinit var permissionService: PermissionManager
    @Inject
    lateinit var store: Store<AppState, AppAction>
    @Inject
    lateinit var favorites: FavoritesProvider
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler
    @Inject
    lateinit var alignment: AlignmentSettings
    @Inject
    lateinit var uiCoordinator: UiCoordinator
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var endOfTrialSelector: EndOfTrialSelector
    @Inject
    lateinit var timeService: TimeService
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var screenInfo: ScreenInfo
    @Inject
    lateinit var workspaceNames: List<String>

    @Inject
    lateinit var customTabsServiceConnectionFactory: CustomTabsConnector.Factory

    @Inject
    lateinit var appUris: AppUris

    @Inject
    lateinit var intercomApi: IntercomApi

    val pictureInPictureMode = mutableStateOf(false)

    val sourceRect = mutableStateOf(X0.d_2.e)
    /**
     * Capacity 1 with DROP_OLDEST means tryEmit never suspends or fails; if taps arrive faster
     * than they are handled, only the newest pending action is kept.
     */
    val pipActions = MutableSharedFlow<PipAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val intentSink = MutableStateFlow<Intent?>(null)

    override fun updatePipActions(state: List<PipAction>) {
        // PictureInPictureParams and RemoteAction exist from API 26, so on older devices both
        // methods do nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            // Actions are only pushed while in picture-in-picture mode; requests outside it are
            // dropped, not saved for later.
            if (pictureInPictureMode.value) {
                val updatedActionList = state.map { pipAction ->
                    when (pipAction) {
                        PipAction.StartTimeEntry ->
                            RemoteAction(
                                Icon.createWithResource(
                                    applicationContext,
                                    R.drawable.shape_next_24dp
                                ),
                                getString(R.string.Start), getString(R.string.StartANewTimer),
                                createBroadcastIntent("StartTimeEntryAction")
                            )

                        PipAction.ContinueTimeEntry ->
                            RemoteAction(
                                Icon.createWithResource(
                                    applicationContext,
                                    R.drawable.ic_play_arrow_white_24
                                ),
                                getString(R.string.Continue), getString(R.string.ContinueTimeEntry),
                                createBroadcastIntent("ContinueTimeEntryFromTimeEntryNotificationAction")
                            )

                        PipAction.StopTimeEntry ->
                            RemoteAction(
                                Icon.createWithResource(
                                    applicationContext,
                                    R.drawable.ic_stop_white_24
                                ),
                                getString(R.string.Stop), getString(R.string.Stop),
                                createBroadcastIntent("StopRunningTimeEntryAction")
                            )
                    }
                }
                // The builder sets only actions, so each update replaces any previously set action
                // list.
                setPictureInPictureParams(
                    PictureInPictureParams.Builder().setActions(updatedActionList)
                        .build()
                )
            }
        }
    }

    /**
     * Applies the source rect hint from sourceRect, which lets the system animate from that
     * on-screen region when entering picture-in-picture.
     */
    override fun applyPipParams() {
        if (Build.VERSION.SDK_INT >= 26) {
            // The float bounds are truncated toward zero by toInt, so a hint of 10.7 becomes pixel
            // 10.
            val rectangle = sourceRect.value
            val params = T0.m_2.a(
                PictureInPictureParams.Builder()
                    .setSourceRectHint(
                        Rect(
                            rectangle.a.toInt(),
                            rectangle.b.toInt(),
                            rectangle.c.toInt(),
                            rectangle.d.toInt()
                        )
                    )
            )
                .build()
            T0.n_2.b(this@MainActivity, params)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate so that it can take over the
        // launch theme.
        installSplashScreen()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // This Handler is created and not kept, so the line has no lasting effect.
        Handler(Looper.getMainLooper())
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Created
            )
        )

        // Seeds the flag from the current mode because onPictureInPictureModeChanged only reports
        // later transitions, for example after recreation while already in picture-in-picture.
        pictureInPictureMode.value = isInPictureInPictureMode
        // This local shadows the injected screenInfo; the composition receives the value read from
        // resources here.
        val screenInfo = ScreenInfo.fromResources(resources)

        val errorMessage =
            store.state.map { state ->
                state.errorMessage
            }.distinctUntilChanged()

        setContent {
            // The initial ErrorMessage() is shown until the store emits, so the first frame never
            // waits for state.
            val errorMessageValue = errorMessage.collectAsState(initial = ErrorMessage())
            io.sentry.compose.d_2.a(
                MainContent(errorMessageValue, this@MainActivity, screenInfo),
                null,
                false
            )
        }

        lifecycleScope.launch {
            // whenCreated runs the block while the lifecycle is at least CREATED and suspends it
            // below that, so every collector launched into this scope stops with the activity.
            lifecycle.whenCreated {
                val activity = this@MainActivity

                activity.pipActions
                    .withLatestFrom(PipButtonStateFlow(activity.store.state, 1), PipActionResolver(3, null))
                    .onEach(PipActionHandler(activity, null))
                    .launchIn(this)

                IntentSinkFlow(1, activity.intentSink)
                    .onEach(IntentHandler(activity, null))
                    .launchIn(this)

                // Shared so that every collector below reuses one custom tabs connection
                val customTabsConnection = callbackFlow(
                    CustomTabsConnectionProducer(
                        activity,
                        activity.customTabsServiceConnectionFactory,
                        ActivityBoundCallback(3, activity),
                        null
                    )
                ).shareIn(this, SharingStarted.Eagerly, 1)

                // combine emits only after both the request and the connection have emitted once,
                // so a custom tabs request waits for a bound connection.
                combine(
                    CustomTabsRequestFlow(CustomTabsStateFlow(activity.store.state, 1), 0).filterNotNull(),
                    customTabsConnection,
                    CustomTabsRequestCombiner(3, null)
                ).onEach(CustomTabsRequestHandler(activity, null))
                    .launchIn(this)

                BrowserRequestFlow(BrowserStateFlow(activity.store.state, 1).distinctUntilChanged(), activity)
                    .onEach(BrowserRequestHandler(customTabsConnection, activity, null))
                    .launchIn(this)

                StateEffectsFlow(activity.store.state)
                    .onEach(StateEffectsHandler(activity, null))
                    .launchIn(this)

                SelectedStateChangesFlow(SelectedStateFlow(1, activity.store.state).distinctUntilChanged(), 1)
                    .onEach(SelectedStateHandler(activity, null))
                    .launchIn(this)

                SmartAlertsStateFlow(activity.store.state, 0)
                    .distinctUntilChanged(activity::smartAlertsProps)
                    .onEach(SmartAlertsHandler(activity, null))
                    .launchIn(this)

                EndOfTrialFlow(
                    EndOfTrialStateFlow(activity.store.state, activity.endOfTrialSelector)
                        .distinctUntilChanged()
                        .debounce(1000L),
                    0
                ).onEach(EndOfTrialHandler(activity, null))
                    .launchIn(this)

                SettledStateFlow(
                    SettledStateSelection(activity.store.state, 1)
                        .distinctUntilChanged()
                        .debounce(5000L),
                    0
                ).onEach(SettledStateHandler(activity, null))
                    .launchIn(this)

                ProjectedStateFlow(StateProjectionFlow(activity.store.state, 1), 1)
                    .distinctUntilChanged()
                    .onEach(ProjectedStateHandler(activity, null))
                    .launchIn(this)
            }
        }

        val intent = getIntent()
        // Handles the launching intent; later intents reach handleIntent through onNewIntent.
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Each lifecycle callback dispatches its event after the super call, so the store sees the
        // activity only once the framework has finished the transition.
        super.onDestroy()
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Destroyed
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Paused
            )
        )
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pictureInPictureMode.value = isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Resumed
            )
        )
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Permission status is read on every resume, so grants or revocations made in system
        // settings while away are picked up.
        lifecycleScope.launch {
            // All four statuses are sent in one dispatchAll call instead of four separate
            // dispatches.
            store.dispatchAll(
                listOf(
                    AppAction.PermissionResult(
                        Permission.Calendar,
                        permissionService.hasCalendarPermission()
                    ),
                    AppAction.PermissionResult(
                        Permission.Notification,
                        permissionService.hasNotificationPermission()
                    ),
                    AppAction.PermissionResult(
                        Permission.Camera,
                        permissionService.hasCameraPermission()
                    ),
                    AppAction.PermissionResult(
                        Permission.ScheduleExactAlarms,
                        permissionService.canScheduleExactAlarms()
                    )
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Started
            )
        )
    }

    override fun onStop() {
        super.onStop()
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Stopped
            )
        )
    }

    /**
     * Every PIP action uses request code 0 with the same receiver; the intents differ only in
     * their action string, so each action still gets its own PendingIntent.
     */
    fun createBroadcastIntent(action: String): PendingIntent =
        PendingIntent.getBroadcast(
            applicationContext,
            INITIAL_VALUE,
            Intent(applicationContext, WidgetsEventsBroadcastReceiver::class.java).apply {
                this.action = action
            },
            PendingIntent.FLAG_IMMUTABLE
        )

    fun handleIntent(intent: Intent) {
        val processTextAction = intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
        // A non-blank process-text extra takes priority: the intent is consumed here and its data
        // URI, origin and push extras are never turned into a deep link.
        if (processTextAction != null && processTextAction.isNotBlank()) {
            val processTextInput = AppAction.TextProcessingRequested(processTextAction)
            // Dispatched once the state flow signals readiness
            ProcessTextReadinessFlow(ProcessTextStateFlow(store.state))
                .filterNotNull()
                .onEach(ProcessTextDispatcher(store, processTextInput, null))
                .launchIn(lifecycleScope)
            return
        }

        // -1 marks an absent origin; any other value is used as an ordinal into ShortcutOrigin's
        // constants, so an index outside that range throws rather than yielding null.
        val rawFacilityId = intent.getIntExtra(
            ShortcutOrigin::class.java.name,
            -1
        )

        val origin =
            rawFacilityId.takeIf { id -> id != -1 }
                ?.let { id ->
                    ShortcutOrigin::class.java.enumConstants?.get(id)
                }

        val data = intent.data
        // An intent without a data URI is not a deep link, so nothing is dispatched for it.
        if (data == null) return

        // -1L marks an absent time entry id, so the deep link then carries no time entry id.
        val timeEntryId = intent.getLongExtra(
            "com.weltera.time_entry_id",
            -1L
        )

        val pushMessageExtras = intent.extras?.let { readPushMessageExtras(it) }

        store.dispatch(
            AppAction.DeepLink(
                uri = data,
                shortcutOrigin = origin,
                event = pushMessageExtras,
                timeEntryId = timeEntryId.takeIf { id -> id != -1L }?.let { id -> TimeEntryLocalId(id) }
            )
        )
    }
}
