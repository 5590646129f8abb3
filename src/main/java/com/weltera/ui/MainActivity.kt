/*
 * Hosts the app's Compose main screen and links the Android activity to the shared store.
 * Lifecycle callbacks and permission checks are sent into the store as actions. Once the activity
 * is created, a set of flows reads store.state, and most of them pass their projection to a
 * handler that receives the activity. Picture-in-picture status lives in pictureInPictureMode and
 * in a companion weak reference, so a broadcast from a picture-in-picture button can be routed
 * back into pipActions. Launch and new intents go through handleIntent, which either waits for the
 * store to be ready for a process-text request or dispatches a deep link.
 */
package com.weltera.ui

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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.google.android.play.core.appupdate.AppUpdateManager
import com.weltera.common.feature.domain.SyncController
import com.weltera.domain.selectors.EndOfTrialMessageSelector
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import dagger.hilt.android.AndroidEntryPoint
import navigation.deeplink.DeepLinkHandler
import app.action.AppAction
import app.action.AppState
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.Permission
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import com.weltera.domain.reducers.LifecycleState
import app.healthconnect.PermissionManager
import pip.PipAction
import pip.PipController
import com.weltera.komposable.architecture.Store
import app.destination.Destination
import app.effects2.AppStatusState
import app.timeentry2.PromptOverrideMode
import app.timeentry4.findRunning
import loadable.loadedMapOrEmpty
import navigation.Navigator
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.weltera.common.providers.KeyboardVisibilityProvider
import com.weltera.common.providers.WorkManagerProvider
import app.messaging.AnalyticsClient
import com.weltera.repository.interfaces.UserRepository
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter
import app.flow.StateEqualityCheck
import kotlinx.coroutines.flow.filterNotNull
import intents.IntentSinkFlow
import mainactivity.IntentHandler
import mainactivity.EndOfTrialFlow
import mainactivity.EndOfTrialHandler
import mainactivity.EndOfTrialStateFlow
import mainactivity.ProcessTextDispatcher
import mainactivity.ProcessTextReadinessFlow
import mainactivity.ProcessTextStateFlow
import mainactivity.ProjectedStateHandler
import mainactivity.SmartAlertsHandler
import mainactivity.SmartAlertsStateFlow
import mainactivity.StateEffectsFlow
import mainactivity.StateEffectsHandler
import stateflows.ProjectedStateFlow
import stateflows.SettledStateSelection
import mainactivity.SettledStateFlow
import mainactivity.SettledStateHandler
import stateflows.StateProjectionFlow
import app.messaging.IntercomApi
import stateflows.PipButtonStateFlow
import mainactivity.PipActionHandler
import mainactivity.PipActionResolver
import com.weltera.common.extensions.withLatestFrom
import java.lang.ref.WeakReference
import app.state2.AppUris
import screen.ScreenInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import mainactivity.BrowserRequestFlow
import mainactivity.BrowserRequestHandler
import mainactivity.CustomTabsRequestCombiner
import mainactivity.CustomTabsRequestFlow
import mainactivity.CustomTabsRequestHandler
import stateflows.BrowserStateFlow
import stateflows.CustomTabsStateFlow
import stateflows.SelectedStateChangesFlow
import stateflows.SelectedStateFlow
import mainactivity.SelectedStateHandler

/**
 * Acts as the PipController that builds the picture-in-picture buttons and source hint, and as the
 * KeyboardVisibilityProvider that watches the window's insets; Hilt fills the injected fields
 * before super.onCreate returns.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PipController, KeyboardVisibilityProvider {
    @Inject
    lateinit var router: DeepLinkHandler
    /**
     * Takes every lifecycle, permission, deep link and process-text action, and its state feeds
     * every flow started in onCreate.
     */
    @Inject
    lateinit var store: Store<AppState, AppAction>
    @Inject
    lateinit var appUpdateManager: AppUpdateManager
    @Inject
    lateinit var syncController: SyncController
    @Inject
    lateinit var permissionService: PermissionManager
    @Inject
    lateinit var endOfTrialSelector: EndOfTrialMessageSelector
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var timeService: TimeService
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var workManagerProvider: WorkManagerProvider
    @Inject
    lateinit var screenInfo: ScreenInfo
    @Inject
    lateinit var workspaceNames: List<String>

    /**
     * Passed to customTabsSessionFlow together with unbindService to build the one custom tabs
     * connection that the collectors share.
     */
    @Inject
    lateinit var customTabsServiceConnectionFactory: CustomTabsSessionConnection.SessionConnectionFactory

    @Inject
    lateinit var appUris: AppUris

    @Inject
    lateinit var intercomApi: IntercomApi

    /**
     * Compose state, so the picture-in-picture button flow can observe it through snapshotFlow and
     * isInPipMode can expose it read-only; onCreate and onPictureInPictureModeChanged set it.
     */
    val pictureInPictureMode = mutableStateOf(false)

    /**
     * Kept in float pixels and turned into an Android Rect only by applyPipParams, which truncates
     * each edge, so a left of 10.7 becomes 10.
     */
    val sourceRect = mutableStateOf(androidx.compose.ui.geometry.Rect.Zero)
    /**
     * With no replay, one spare slot and DROP_OLDEST, tryEmit never fails or suspends; if two taps
     * arrive before the collector takes the first, only the later one is kept.
     */
    val pipActions = MutableSharedFlow<PipAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A StateFlow, so only the latest intent is held; IntentSinkFlow in onCreate reads it.
     */
    val intentSink = MutableStateFlow<Intent?>(null)

    /** Keeps the activity's fragments in step with the app's back stack. */
    val navigator = Navigator(this)

    /** True while the activity is in picture-in-picture, where only the running timer bar is drawn. */
    val isInPipMode: State<Boolean> get() = pictureInPictureMode

    /** The override prompt mode the main screen is drawn with; no screen of this version reads it. */
    val promptOverrideMode = mutableStateOf<PromptOverrideMode?>(null)

    /** The destination whose screen the main screen shows now. */
    val destinationState = MutableStateFlow<Destination?>(null)

    /**
     * Repeating the current destination emits nothing, because a StateFlow skips equal values;
     * passing null clears it.
     */
    fun onNavDestinationChanged(destination: Destination?) {
        destinationState.value = destination
    }

    /**
     * Works only on API 26 and above and only while in picture-in-picture, so a call made outside
     * that mode changes nothing; for that reason the button list is pushed again whenever the mode
     * changes.
     */
    override fun updatePipActions(state: List<PipAction>) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (pictureInPictureMode.value) {
                // Each button's broadcast action must match one of the strings that
                // tapInPictureInPicture recognises, or its tap is ignored there.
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
                // Sets only the actions, each time with a newly built params object.
                setPictureInPictureParams(
                    PictureInPictureParams.Builder().setActions(updatedActionList)
                        .build()
                )
            }
        }
    }

    /**
     * Gives the system the on-screen area to animate from when entering picture-in-picture; it
     * does nothing below API 26.
     */
    override fun applyPipParams() {
        if (Build.VERSION.SDK_INT >= 26) {
            val rectangle = sourceRect.value
            val params = PictureInPictureParams.Builder()
                .setSourceRectHint(
                    Rect(
                        rectangle.left.toInt(),
                        rectangle.top.toInt(),
                        rectangle.right.toInt(),
                        rectangle.bottom.toInt()
                    )
                )
                .build()
            setPictureInPictureParams(params)
        }
    }

    companion object {
        /**
         * Every PendingIntent from createBroadcastIntent uses this request code; they remain
         * distinct because Intent.filterEquals compares their different actions.
         */
        const val INITIAL_VALUE = 0

        /** The activity whose picture-in-picture window shows now, if one does. */
        private var inPictureInPicture: WeakReference<MainActivity>? = null

        /**
         * Hands a picture-in-picture button's tap (the action of its createBroadcastIntent) to the
         * activity whose window shows, whose pipActions collector runs it through the store.
         * False when no window shows or the action is none of its buttons'.
         */
        fun tapInPictureInPicture(action: String?): Boolean {
            // Returns false when no activity was recorded, when it has been collected, or when it
            // has left picture-in-picture since it was recorded.
            val activity = inPictureInPicture?.get()?.takeIf { it.pictureInPictureMode.value } ?: return false
            val pipAction = when (action) {
                "StartTimeEntryAction" -> PipAction.StartTimeEntry
                "ContinueTimeEntryFromTimeEntryNotificationAction" -> PipAction.ContinueTimeEntry
                "StopRunningTimeEntryAction" -> PipAction.StopTimeEntry
                else -> return false
            }
            // After an activity and a known action are found, this is true, because the buffer
            // policy never rejects an emit.
            return activity.pipActions.tryEmit(pipAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        Handler(Looper.getMainLooper())
        // Dispatched after super.onCreate, when the injected store is available.
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Created
            )
        )

        // Read here so that an instance created while already in picture-in-picture starts with
        // the correct state and becomes the target of button taps.
        pictureInPictureMode.value = isInPictureInPictureMode
        if (isInPictureInPictureMode) inPictureInPicture = WeakReference(this)
        val screenInfo = ScreenInfo.fromResources(resources)

        // distinctUntilChanged limits recomposition to real changes in appStatusState, not every
        // store emission.
        val errorMessage =
            store.state.map { state ->
                state.appStatusState
            }.distinctUntilChanged()

        setContent {
            // The initial AppStatusState() is used until the store emits, so the first frame never
            // waits for state.
            val errorMessageValue = errorMessage.collectAsState(initial = AppStatusState())
            MainContent(errorMessageValue, this@MainActivity, navigator)
        }

        lifecycleScope.launch {
            // Every collector below is launched as a child of this block's scope, so all of them
            // stop when lifecycleScope is cancelled on destroy.
            lifecycle.whenCreated {
                val activity = this@MainActivity

                // Each tap is paired with the latest picture-in-picture button state,
                // PipActionResolver decides what it means, and PipActionHandler acts on it with
                // the activity.
                activity.pipActions
                    .withLatestFrom(PipButtonStateFlow(activity.store.state), PipActionResolver())
                    .onEach(PipActionHandler(activity))
                    .launchIn(this)

                IntentSinkFlow(1, activity.intentSink)
                    .onEach(IntentHandler(activity))
                    .launchIn(this)

                // Shared so that every collector below reuses one custom tabs connection
                val customTabsConnection = customTabsSessionFlow(
                    activity,
                    activity.customTabsServiceConnectionFactory,
                    activity::unbindService
                ).shareIn(this, SharingStarted.Eagerly, 1)

                // combine emits only after both a non-null request and a connection exist, and it
                // combines again when either changes, so a new connection is paired with the last
                // request.
                combine(
                    CustomTabsRequestFlow(CustomTabsStateFlow(activity.store.state)).filterNotNull(),
                    customTabsConnection,
                    CustomTabsRequestCombiner()
                ).onEach(CustomTabsRequestHandler(activity))
                    .launchIn(this)

                // The browser state is deduplicated before BrowserRequestFlow sees it, so an
                // unchanged state opens nothing again.
                BrowserRequestFlow(BrowserStateFlow(activity.store.state).distinctUntilChanged(), activity)
                    .onEach(BrowserRequestHandler(customTabsConnection, activity))
                    .launchIn(this)

                StateEffectsFlow(activity.store.state)
                    .onEach(StateEffectsHandler(activity))
                    .launchIn(this)

                SelectedStateChangesFlow(SelectedStateFlow(1, activity.store.state).distinctUntilChanged(), 1)
                    .onEach(SelectedStateHandler(activity))
                    .launchIn(this)

                // Uses smartAlertsProps as the equality test, so a state change that leaves those
                // props equal never reaches SmartAlertsHandler.
                SmartAlertsStateFlow(activity.store.state, 0)
                    .distinctUntilChanged(activity::smartAlertsProps)
                    .onEach(SmartAlertsHandler(activity))
                    .launchIn(this)

                // The end-of-trial state must stay unchanged for one second before it passes;
                // changes at 0 ms and 400 ms followed by nothing else give one emission at 1400
                // ms.
                EndOfTrialFlow(
                    EndOfTrialStateFlow(activity.store.state, activity.endOfTrialSelector)
                        .distinctUntilChanged()
                        .debounce(1000L)
                ).onEach(EndOfTrialHandler(activity))
                    .launchIn(this)

                // Waits for five quiet seconds, so only a state that has stayed the same that long
                // reaches SettledStateHandler.
                SettledStateFlow(
                    SettledStateSelection(activity.store.state)
                        .distinctUntilChanged()
                        .debounce(5000L)
                ).onEach(SettledStateHandler(activity))
                    .launchIn(this)

                ProjectedStateFlow(StateProjectionFlow(activity.store.state))
                    .distinctUntilChanged()
                    .onEach(ProjectedStateHandler(activity))
                    .launchIn(this)

                // The picture-in-picture buttons follow the running entry, and are pushed again on
                // entering picture-in-picture.
                combine(
                    store.state.map { state -> pipActionsFor(state) }.distinctUntilChanged(),
                    snapshotFlow { pictureInPictureMode.value }
                ) { actions, _ -> actions }
                    .onEach { actions -> updatePipActions(actions) }
                    .launchIn(this)
            }
        }

        val intent = getIntent()
        // The launch intent goes through the same handling as one delivered later to onNewIntent.
        handleIntent(intent)
    }

    /**
     * Whether two signed-in states ask for the same smart alerts schedule (calendar integration,
     * calendars, smart alerts option and the two permissions), so the schedule is redone only when
     * one of them changes.
     */
    fun smartAlertsProps(old: AppState, new: AppState): Boolean = StateEqualityCheck(old, new)

    /**
     * Stop while an entry runs; otherwise start, and continue when there is an entry to continue.
     */
    private fun pipActionsFor(state: AppState): List<PipAction> {
        // The result depends only on time entries: a running entry gives [Stop], entries with none
        // running give [Start, Continue], and an empty map gives [Start].
        val timeEntries = state.timeEntries.loadedMapOrEmpty()
        return when {
            timeEntries.findRunning() != null -> listOf(PipAction.StopTimeEntry)
            timeEntries.isNotEmpty() -> listOf(PipAction.StartTimeEntry, PipAction.ContinueTimeEntry)
            else -> listOf(PipAction.StartTimeEntry)
        }
    }

    /**
     * Tells the listener whether the keyboard is shown, on each layout of the window where that
     * changed; the returned layout listener is the handle to remove it with.
     */
    override fun addKeyboardVisibilityListener(keyboardListener: (Boolean) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
        val root = window.decorView
        // Starts as null, so the first layout always reports, and after that only a switch between
        // shown and hidden reports.
        var shown: Boolean? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Counts as hidden when the root has no insets yet, for example before it is attached.
            val keyboardShown = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (keyboardShown != shown) {
                shown = keyboardShown
                keyboardListener(keyboardShown)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return listener
    }

    /**
     * Needs the listener returned by addKeyboardVisibilityListener, since that listener is the one
     * registered.
     */
    override fun removeKeyboardVisibilityListener(listenerToRemove: ViewTreeObserver.OnGlobalLayoutListener) {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listenerToRemove)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference only when it points to this instance, so a newer activity
        // that registered stays the tap target.
        if (inPictureInPicture?.get() === this) inPictureInPicture = null
        store.dispatch(
            AppAction.Lifecycle(
                LifecycleState.Destroyed
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Sends the new intent through the same path as the launch intent in onCreate.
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
        // Updating the Compose state also re-runs the picture-in-picture button flow, which pushes
        // the buttons on entry.
        pictureInPictureMode.value = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            // Record this instance so that tapInPictureInPicture can reach it from a broadcast.
            inPictureInPicture = WeakReference(this)
        } else if (inPictureInPicture?.get() === this) {
            inPictureInPicture = null
        }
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
        // Runs on every fragment resume, so a permission changed in system settings while the app
        // was away reaches the store on return; all four results go in one dispatchAll.
        lifecycleScope.launch {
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
     * Builds an explicit broadcast to WidgetsEventsBroadcastReceiver that carries the given
     * action, made immutable with FLAG_IMMUTABLE.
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
        // A process-text extra takes priority over any URI; a blank extra is ignored and handling
        // falls through to the deep link path.
        if (processTextAction != null && processTextAction.isNotBlank()) {
            // Each such intent launches its own collector in lifecycleScope, which dispatches
            // through ProcessTextDispatcher once ProcessTextReadinessFlow yields a non-null value.
            val processTextInput = AppAction.TextProcessingRequested(processTextAction)
            // Dispatched once the state flow signals readiness
            ProcessTextReadinessFlow(ProcessTextStateFlow(store.state))
                .filterNotNull()
                .onEach(ProcessTextDispatcher(store, processTextInput))
                .launchIn(lifecycleScope)
            // A process-text intent never becomes a deep link, even when it also has data.
            return
        }

        // -1 marks an absent origin; any other value is used as an ordinal into ShortcutOrigin's
        // constants, so an index outside that range throws rather than yielding null.
        val rawFacilityId = intent.getIntExtra(
            ShortcutOrigin::class.java.name,
            -1
        )

        // An extra of 2 gives ShortcutOrigin's third constant, -1 gives null, and a null
        // enumConstants array also gives null.
        val origin =
            rawFacilityId.takeIf { id -> id != -1 }
                ?.let { id ->
                    ShortcutOrigin::class.java.enumConstants?.get(id)
                }

        val data = intent.data
        // Without a URI nothing is dispatched, even when a shortcut origin or time entry id is
        // present.
        if (data == null) return

        // -1L marks an absent time entry id, so the deep link then carries no time entry id.
        val timeEntryId = intent.getLongExtra(
            "com.weltera.time_entry_id",
            -1L
        )

        // An id extra of 42 becomes TimeEntryLocalId(42), while a missing extra (-1L) leaves
        // timeEntryId null.
        store.dispatch(
            AppAction.DeepLink(
                uri = data,
                shortcutOrigin = origin,
                timeEntryId = timeEntryId.takeIf { id -> id != -1L }?.let { id -> TimeEntryLocalId(id) }
            )
        )
    }
}
