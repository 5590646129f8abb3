/*
 * Drives the settings store of a started app against a stub API server, and checks what the app
 * keeps in its database and state and what the server receives. Before each test, a user and a
 * second workspace are created over HTTP. The app logs in through its login store and syncs until
 * both workspaces are loaded. Every wait drains the main looper and reports a validated network,
 * so that WorkManager runs the sync work. A second database handle reads what the app wrote. The
 * tests then change settings, sign out, delete the account or send feedback.
 */
package com.weltera.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.work.WorkManager
import apiserver.ApiServer
import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import app.settings.SettingsAction
import app.settings.model.DeleteAccountSurveyAnswer
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import com.weltera.StartedApp
import com.weltera.models.domain.PlanLevel
import loadable.Loadable
import app.timeentry2.SmartAlertsOption
import com.weltera.models.domain.ThemeMode
import java.time.DayOfWeek
import java.time.Duration
import app.timeentry2.SettingsDestination
import app.timeentry2.Workspace
import com.weltera.TogglApplication
import com.weltera.api.di.ApiHost
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.database.DatabaseModule
import com.weltera.di.AppModule
import com.weltera.database.TogglDatabase
import com.weltera.database.models.DatabaseUser
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.models.domain.SyncReason
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.settings.ui.SingleChoiceSettingsDialogFragment
import com.weltera.sync.domain.SyncAction
import com.weltera.ui.MainActivity
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import time.LastSinceDateStorage

/**
 * Settings from the started app: a user signed up on the stub server (with a second workspace)
 * logs in through the login store and syncs; the settings screens' store then changes the date
 * format (through the single-choice dialog's choices), the 24-hour clock and the default
 * workspace, which the app keeps and syncs to the server; signing out clears the
 * user's data and goes back to the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    /**
     * The test's application instance from Robolectric; its store receives every action the tests
     * send.
     */
    private lateinit var app: TogglApplication
    private lateinit var activity: MainActivity
    /**
     * The API token the server returned at sign-up; later compared with the token the app keeps.
     */
    private lateinit var token: String
    /**
     * A second handle on the app's database file, opened in setUp and closed in tearDown.
     */
    private lateinit var database: TogglDatabase
    /**
     * Unique per test instance, so each test's user is new on the server shared by the class.
     */
    private val email = "settings-${UUID.randomUUID()}@example.com"

    @Before
    fun setUp() {
        // Signs up without basic auth (auth = false passes no email) and keeps the token from the
        // reply.
        token = http("POST", "signup", JSONObject().put("email", email).put("password", PASSWORD).put("tos_accepted", true), auth = false)
            .getString("api_token")
        // A workspace create with a client-assigned id, pushed for the new user under a random
        // push id in the path. This gives the user the second workspace that the login wait
        // counts.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1"))
            .put("payload", JSONObject().put("name", OTHER_WORKSPACE))
        http("POST", "push/${UUID.randomUUID()}", JSONObject().put("workspaces", JSONArray().put(create)))

        app = RuntimeEnvironment.getApplication() as TogglApplication
        StartedApp.forgetWorkManager(unlessFor = app)
        // A second handle on the app's database file, to read what the app kept.
        val other = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("test-${UUID.randomUUID()}") }
        database = DatabaseModule.togglDatabase(app, LastSinceDateStorage(other))
        StartedApp.animationsOff()
        // setup() takes the activity through create, start and resume, so its fragments and view
        // models exist before the login actions arrive.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Logs in the way the login screen does, then runs the sync that follows a login.
        fun login(action: LoginAction) = app.store.dispatch(AppAction.Authentication(AuthenticationAction.Login(action)))
        login(LoginAction.EmailEntered(email))
        login(LoginAction.PasswordEntered(PASSWORD))
        login(LoginAction.LoginButtonTapped)
        // The Sync destination on the back stack is the sign that the login succeeded.
        awaitState("the login") { state -> state.backStack.any { it is Destination.Sync } }
        // A sync already under way keeps its place, so the sync is asked for again until the data comes.
        var round = 0
        // The counter makes the sync request go out on the first check and on every 300th after it
        // (rounds 0, 300, 600, and so on). This keeps asking without flooding the queue with
        // requests.
        awaitState("the settings are loaded") { state ->
            if (round++ % 300 == 0) app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.AfterLogin)))
            // Ready once the sync screen has left the back stack and the settings state lists two
            // workspaces: the user's default one and OTHER_WORKSPACE.
            state.backStack.none { it is Destination.Sync } &&
                mapAppStateToSettingsState(state)?.workspaces?.size == 2
        }
    }

    @After
    fun tearDown() {
        // The preferences DataStore outlives this test's application (it is held for the JVM): a
        // user still signed in signs out, so that the next test starts with no token, as a fresh
        // install does.
        if (!storedToken().isNullOrEmpty()) {
            // Sends the confirmed sign-out and not the tap, so an unsynced-data warning cannot
            // stop it.
            app.store.dispatch(AppAction.Settings(SettingsAction.SignOut))
            awaitDatabase("the token dropped at the end") { storedToken().isNullOrEmpty() && database.userDao().get() == null }
        }
        (database as RoomDatabase).close()
        // Runs after the database handle is closed, so the app is dropped with no handle of this
        // test still open on its file.
        StartedApp.forgetApp()
    }

    @Test
    fun changedSettingsAreKeptAndSyncedThenSigningOutClearsTheUser() {
        // Activity-scoped, so it is the same view model the settings fragments dispatch through.
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]

        // The date format dialog: its choices as the dialog fragment's selector gives them, for the
        // dialog on the back stack. (A user reload while the dialog is open can reset the back
        // stack, so its choices are read for the dialog's own state.)
        settings.dispatch(SettingsAction.SelectionDialogOpened(SettingsDestination.DateFormat))
        // The dialog is shown and its pending transaction run before its selector is used, so the
        // fragment is attached.
        val dialog = SingleChoiceSettingsDialogFragment()
        dialog.show(activity.supportFragmentManager, "choice")
        activity.supportFragmentManager.executePendingTransactions()
        idle()
        // The selector is given the settings state with the dialog's destination added to the back
        // stack. The choices then come for that dialog even if a reload has reset the real back
        // stack.
        val dialogState = mapAppStateToSettingsState(state())!!.let {
            it.copy(backStack = it.backStack + Destination.SettingsDialog(SettingsDestination.DateFormat))
        }
        val choices = runBlocking { dialog.singleChoiceSettingSelector.select(dialogState) }
        // single fails unless exactly one choice carries this label.
        val pick = choices.items.single { it.label == "DD/MM/YYYY" }
        // The choice's actions are sent in their order, then the close action if the dialog gives
        // one.
        pick.selectedActions!!.forEach(settings::dispatch)
        choices.closeAction?.let(settings::dispatch)
        // The date format is checked in state first, then in the database, where the enum's name
        // is stored.
        awaitState("the date format in state") { it.userPreferences.value?.dateFormat == DateFormatOption.DDMMYYYY_slash }
        awaitDatabase("the date format in the database") {
            database.userDao().get()?.dateFormat?.current == DateFormatOption.DDMMYYYY_slash.name
        }

        settings.dispatch(SettingsAction.Use24HourClockToggled)
        awaitDatabase("the 24-hour clock in the database") {
            val user = database.userDao().get()
            // The date format is checked again, so the toggle is seen not to overwrite the earlier
            // change.
            user?.twentyFourHourClockEnabled?.current == true && user.dateFormat.current == DateFormatOption.DDMMYYYY_slash.name
        }
        awaitState("the 24-hour clock in state") { it.userPreferences.value?.twentyFourHourClockEnabled == true }

        // The default workspace: saved, then the app syncs the user, with the preferences.
        val other = mapAppStateToSettingsState(state())!!.workspaces.values.single { it.name == OTHER_WORKSPACE }
        settings.dispatch(SettingsAction.WorkspaceSelected(other.id))
        awaitDatabase("the default workspace in the database") { database.userDao().get()?.defaultWorkspaceId?.current == other.id }
        // The sync the settings start on UserUpdated may have begun before; one more, once it is done.
        awaitSynced("the settings on the server") {
            val pulled = http("GET", "pull", null)
            val prefs = pulled.getJSONObject("preferences")
            // The server holds the workspace under its server id, and the 24-hour clock as the
            // "H:mm" time-of-day pattern.
            pulled.getJSONObject("user").optLong("default_workspace_id") == other.serverId.value &&
                prefs.optString("timeofday_format") == "H:mm" && prefs.optString("date_format") == "DD/MM/YYYY"
        }

        // Signing out (the confirmed sign-out, which runs SignOutEffect).
        assertEquals(token, storedToken())
        settings.dispatch(SettingsAction.SignOut)
        awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        awaitDatabase("the user's data cleared") {
            // Both the user row and every accessible workspace must be gone.
            database.userDao().get() == null && database.workspaceDao().countOfAccessible() == 0
        }
        assertNull(state().user.value)
        assertNull(storedToken())
    }

    @Test
    fun signingOutWithUnsyncedChangesWarnsFirstAndKeepsTheUser() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // The toggled clock is saved locally and is not yet on the server, which makes the later
        // sign-out tap raise the warning.
        settings.dispatch(SettingsAction.Use24HourClockToggled)
        awaitDatabase("the unsynced preference") { database.userDao().get()?.twentyFourHourClockEnabled?.current == true }

        // The tap, unlike SignOut, checks for unsynced data first.
        settings.dispatch(SettingsAction.SignOutTapped)
        awaitState("the unsynced data warning") { it.settingsLocalState.showUnsyncedDataWarning }
        // While the warning shows, the user, the database row and the token all stay.
        assertNotNull(state().user.value)
        assertNotNull(runBlocking { database.userDao().get() })
        assertEquals(token, storedToken())

        // Signing out anyway drops the unsynced change with the rest.
        settings.dispatch(SettingsAction.SignOut)
        awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        awaitDatabase("the user's data cleared") { database.userDao().get() == null }
        assertFalse(state().settingsLocalState.showUnsyncedDataWarning)
        // The dropped change never reached the server: its time-of-day format is not the 24-hour
        // pattern.
        assertFalse(http("GET", "pull", null).getJSONObject("preferences").optString("timeofday_format") == "H:mm")
    }

    @Test
    fun eachSettingIsKeptAndTheSyncedOnesReachTheServer() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // One change at a time, as a user makes them: each is kept before the next.
        fun change(action: SettingsAction, kept: (DatabaseUser) -> Boolean) {
            settings.dispatch(action)
            awaitDatabase("$action kept") { kept(database.userDao().get()!!) }
        }
        change(SettingsAction.DurationFormatSelected(DurationFormat.Decimal)) { it.durationFormat.current == DurationFormat.Decimal.name }
        // DayOfWeek.WEDNESDAY is kept as its ISO number, 3, and the server's beginning_of_week is
        // checked for the same 3.
        change(SettingsAction.FirstDayOfWeekSelected(DayOfWeek.WEDNESDAY)) { it.firstDayOfTheWeek.current == 3 }
        change(SettingsAction.SmartAlertsOptionToggled(SmartAlertsOption.MinutesBefore10)) {
            it.smartAlertsOption.current == SmartAlertsOption.MinutesBefore10.name
        }
        // The theme is kept as the enum's ordinal, not its name.
        change(SettingsAction.ThemeModeSelected(ThemeMode.DARK)) { it.themeMode == ThemeMode.DARK.ordinal }
        change(SettingsAction.PomodoroFocusDurationSet(Duration.ofMinutes(50))) { it.pomodoroFocusDuration == Duration.ofMinutes(50) }
        change(SettingsAction.PomodoroBreakDurationSet(Duration.ofMinutes(10))) { it.pomodoroBreakDuration == Duration.ofMinutes(10) }
        // The toggle turns feedback off, so it starts on. The decimal format is checked again to
        // see the later write did not undo an earlier one.
        change(SettingsAction.HapticFeedbackToggled) { !it.hapticFeedbackEnabled && it.durationFormat.current == DurationFormat.Decimal.name }
        // The profile's name goes through the user's own update.
        settings.dispatch(SettingsAction.UserNameUpdated("Ada Lovelace"))
        awaitDatabase("the name in the database") { database.userDao().get()?.name?.current == "Ada Lovelace" }
        // Only the name, first day of week, duration format and smart alerts are checked on the
        // server. The theme, Pomodoro durations and haptic feedback are checked only in the
        // database.
        awaitSynced("the synced settings on the server") {
            val pulled = http("GET", "pull", null)
            val user = pulled.getJSONObject("user")
            val prefs = pulled.getJSONObject("preferences")
            user.optString("fullname") == "Ada Lovelace" && user.optInt("beginning_of_week") == 3 &&
                prefs.optString("duration_format").equals("decimal", ignoreCase = true) &&
                prefs.optString("smart_alerts_option").isNotEmpty()
        }
    }

    @Test
    fun threeQuickChangesAreAllKept() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // The second change comes as soon as the first is saved, before the app hears the saved
        // preferences back; the third once the app has run on, so the state it is made on may be
        // those heard back, without the second.
        settings.dispatch(SettingsAction.PomodoroFocusDurationSet(Duration.ofMinutes(40)))
        idle()
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        // Polls every millisecond until the focus duration is saved, and gives up silently at the
        // deadline; the wait for all three changes reports any failure.
        while (runBlocking { database.userDao().get()!!.pomodoroFocusDuration } != Duration.ofMinutes(40) && System.currentTimeMillis() < deadline) Thread.sleep(1)
        settings.dispatch(SettingsAction.PomodoroBreakDurationSet(Duration.ofMinutes(7)))
        idle()
        // Sent right after a looper drain, without waiting for the break duration to be saved.
        settings.dispatch(SettingsAction.HapticFeedbackToggled)
        awaitDatabase("the three changes kept") {
            database.userDao().get()!!.let {
                it.pomodoroFocusDuration == Duration.ofMinutes(40) && it.pomodoroBreakDuration == Duration.ofMinutes(7) && !it.hapticFeedbackEnabled
            }
        }
        // The state must also hold all three, so preferences read back later did not undo the
        // second change.
        awaitState("the three changes in state") {
            it.userPreferences.value?.let { p ->
                p.pomodoroFocusDuration == Duration.ofMinutes(40) && p.pomodoroBreakDuration == Duration.ofMinutes(7) && !p.hapticFeedbackEnabled
            } == true
        }
    }

    @Test
    fun aSmartAlertsChangeIsSyncedSoSigningOutAfterTheSyncAsksNothing() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        settings.dispatch(SettingsAction.SmartAlertsOptionToggled(SmartAlertsOption.MinutesBefore15))
        awaitDatabase("the smart alerts kept") {
            database.userDao().get()?.smartAlertsOption?.current == SmartAlertsOption.MinutesBefore15.name
        }
        // The wait passes once no sync work for the unique name is running or queued. It also
        // passes when none was ever enqueued, because all() over an empty list is true.
        awaitServer("the settings' sync") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }
        }
        // A fresh sync after the earlier one has finished, so the smart alerts change is pushed
        // even if that sync began before the change.
        app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.UserUpdated)))
        awaitServer("the smart alerts on the server") {
            http("GET", "pull", null).getJSONObject("preferences").optString("smart_alerts_option").isNotEmpty()
        }
        // Everything is synced now, so signing out asks nothing.
        awaitDatabase("the user synced") { database.userDao().get()?.syncStatus == EntitySyncStatus.InSync }
        settings.dispatch(SettingsAction.SignOutTapped)
        awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        assertFalse(state().settingsLocalState.showUnsyncedDataWarning)
    }

    @Test
    fun feedbackReachesTheServer() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        settings.dispatch(SettingsAction.SubmitFeedback("The reports load fast now", false))
        awaitState("the feedback sent") { it.settingsLocalState.sendFeedbackRequest is Loadable.Loaded }
        // The server keeps one feedback record, sent under the user's email with the message
        // unchanged.
        assertEquals(email, server.records("feedback").single()["email"])
        assertEquals("The reports load fast now", server.records("feedback").single()["message"])
    }

    @Test
    fun thePlanScreenShowsTheUnpaidFreePlan() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // The plan screen, as it appears, asks for the plan of the default workspace's organization.
        settings.dispatch(SettingsAction.WorkspacePlanViewAppeared)
        val plans = awaitState("the organization's plan") { it.organizationsPlans.isNotEmpty() }.organizationsPlans
        // A new user's workspace belongs to exactly one organization, on the free plan.
        assertEquals(PlanLevel.Free, plans.values.single().level)
    }

    @Test
    fun deletingTheAccountClosesItOnTheServerAndSignsOut() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // The message has spaces around it, so the check below also shows the server receives it
        // trimmed.
        val answer = DeleteAccountSurveyAnswer(surveyId = 2, selectedAnswers = listOf(1, 3), feedbackMessage = " Moving on ")
        settings.dispatch(SettingsAction.DeleteAccountTappedWithFeedback(answer))
        // The first action only stores the answer for confirmation; nothing is sent until it is
        // committed.
        awaitState("the confirmation asked") { it.settingsLocalState.confirmAccountDeletionAnswer == answer }
        settings.dispatch(SettingsAction.AccountDeletionCommitted(answer))
        awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        // The record is picked by this user's email, since other tests' closings share the server.
        val closed = server.records("close_account").single { it["email"] == email }
        assertEquals("Moving on", closed["comments"])
        // JSON numbers come back from the server's record as Long, hence 2L and the Long list.
        assertEquals(2L, closed["question"])
        assertEquals(listOf(1L, 3L), closed["variants"])
        awaitDatabase("the user's data cleared") { database.userDao().get() == null }
        assertNull(storedToken())
    }

    @Test
    fun signingOutWhileASyncRunsLeavesNoUserAndNoToken() {
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // A full sync (two pulls) is under way when the user signs out.
        app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.ForcedByUser)))
        // Waits until the sync work is actually RUNNING, so the sign-out overlaps it.
        awaitServer("the sync running") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get()
                .any { it.state == androidx.work.WorkInfo.State.RUNNING }
        }
        settings.dispatch(SettingsAction.SignOut)
        awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        awaitDatabase("the user's data cleared") {
            database.userDao().get() == null && database.workspaceDao().countOfAccessible() == 0
        }
        // After the sync ends, the checks below show that it wrote no user, token or back-stack
        // change after the sign-out.
        awaitServer("the sync ended") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }
        }
        idle()
        assertNull(runBlocking { database.userDao().get() })
        assertNull(storedToken())
        assertEquals(listOf(Destination.Welcome), state().backStack)
        assertNull(state().user.value)
    }

    /**
     * The network is reported before each drain, so a sync queued since the last drain finds its
     * constraint met.
     */
    private fun idle() {
        reportValidatedNetwork()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric's device has a network that reports no capabilities, so WorkManager would hold the
     * app's sync (it needs a connected, validated network): the device reports a validated one, as
     * Android does when online.
     */
    private fun reportValidatedNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // With no active network there is nothing to report, and the function returns without
        // changes.
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Registered callbacks are told as well, so listeners already watching the network see the
        // change without asking again.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    /**
     * The store's current state, taken as the first value its flow gives.
     */
    private fun state(): AppState = runBlocking { app.store.state.first() }

    /** The token in the app's preferences DataStore (the one AppModule gives the app). */
    private fun storedToken(): String? =
        runBlocking { AppModule.provideDataStore(app).data.first()[stringPreferencesKey("api_token")] }

    /**
     * Polls about every 10 ms, draining the looper first, and returns the first state that
     * matches. After TIMEOUT_MS it fails with the back stack, the settings local state and the
     * user.
     */
    private fun awaitState(what: String, condition: (AppState) -> Boolean): AppState {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            idle()
            val state = state()
            if (condition(state)) return state
            Thread.sleep(10)
        }
        val state = state()
        throw AssertionError("timed out waiting for $what: ${state.backStack} ${state.settingsLocalState} ${state.user}")
    }

    /**
     * The suspending condition runs under runBlocking inside each round of the server wait, so
     * database reads are retried on the same schedule.
     */
    private fun awaitDatabase(what: String, condition: suspend () -> Boolean) =
        awaitServer(what) { runBlocking { condition() } }

    /**
     * Polls every 20 ms for up to TIMEOUT_MS. On a timeout, the failure lists the unique sync
     * work's info to show where the sync stood.
     */
    private fun awaitServer(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; sync: ${WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get()}")
    }

    /**
     * Waits for the server to hold what the condition checks, asking for another sync each time the
     * last one is done (a sync started before the change may have pushed without it).
     */
    private fun awaitSynced(what: String, condition: () -> Boolean) = awaitServer(what) {
        // The block returns true only when the condition holds. Otherwise, false.also gives false
        // after asking for another sync, and it asks only when every sync for the unique name has
        // finished. A sync already under way is therefore left to end first.
        condition() || false.also {
            if (WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }) {
                app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.UserUpdated)))
            }
        }
    }

    /**
     * With auth false, no email is passed, so the request goes without the user's credentials;
     * every other call signs in as this test's user.
     */
    private fun http(method: String, path: String, body: JSONObject?, auth: Boolean = true): JSONObject =
        StartedApp.http(ApiHost.url, method, path, body?.toString(), email.takeIf { auth }, PASSWORD)

    companion object {
        private lateinit var server: ApiServer

        // Before the app starts, so that its API client is pointed at the stub server.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, which is then read back for the app's URL.
            server = ApiServer.start(0)
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()

        const val PASSWORD = "Correct-Horse-42"
        const val OTHER_WORKSPACE = "Side projects"
        // 90 seconds, shared by every wait in the class.
        private const val TIMEOUT_MS = 90_000L
    }
}
