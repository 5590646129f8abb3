/*
 * Drives the pomodoro feature end to end under Robolectric against an in-process API server. The
 * class setup starts the server and points ApiHost at it. Each test setup then signs a fresh user
 * up over HTTP, logs in through the app store, waits for the after-login sync, and starts a
 * collector that copies the pomodoro store's state into latest. The test dispatches pomodoro and
 * settings actions and polls with await, which keeps idling the main looper and reporting a
 * validated network so queued work and coroutines move forward. step() turns the copied state into
 * the current PomodoroStep, so assertions compare steps rather than raw fields.
 */
package com.weltera.timer.pomodoro

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import app.settings.SettingsAction
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.TimeEntry
import app.timeentry2.UserPreferences
import app.timeentry3.TimeEntryAction
import com.weltera.StartedApp
import com.weltera.TogglApplication
import com.weltera.api.di.ApiHost
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.models.domain.SyncReason
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.sync.domain.SyncAction
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.domain.PomodoroService
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.PomodoroStep
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pomodoro.TimeEntryState

/**
 * The pomodoro timer from the started app: a user signed up on the stub server logs in through the
 * login store and syncs, then runs a pomodoro round through the pomodoro store the app builds, with
 * the pomodoro service ticking the focus session to its end and the receiver restarting it.
 */
@RunWith(RobolectricTestRunner::class)
class PomodoroJobTest {
    companion object {
        private lateinit var server: ApiServer
        private const val PASSWORD = "Correct-Horse-42"
        /**
         * FOCUS and BREAK are the default preferences, so a new user's loaded preferences must
         * equal them; setup waits for exactly these values before any test runs.
         */
        private val FOCUS = UserPreferences.DEFAULT.pomodoroFocusDuration
        private val BREAK = UserPreferences.DEFAULT.pomodoroBreakDuration

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, which port() reads back. ApiHost.url is set
            // here, before any test setup starts the app, so every request the app makes reaches
            // this server.
            server = ApiServer.start(0)
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var app: TogglApplication
    private lateinit var activity: MainActivity
    private lateinit var pomodoro: PomodoroStoreViewModel
    /**
     * The scope has its own Job, so cancelling it in stopCollecting stops only the state
     * collector. On Dispatchers.Main the collector runs on the main looper, so latest changes only
     * as the looper is idled.
     */
    private val collectors = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Newest pomodoro state seen by the collector, and null until its first emission. This is why
     * the await lambdas use ?. and the code uses !! only after an await has already seen a state.
     */
    private var latest: PomodoroState? = null

    @Before
    fun startAppAndLogIn() {
        app = RuntimeEnvironment.getApplication() as TogglApplication
        StartedApp.animationsOff()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A random address gives each run its own user on the shared server, so signup cannot
        // collide with an account made earlier.
        val email = "pomodoro-${UUID.randomUUID()}@example.com"
        signUp(email)
        // Logs in the way the login screen does, then runs the sync that follows a login.
        fun login(action: LoginAction) = app.store.dispatch(AppAction.Authentication(AuthenticationAction.Login(action)))
        login(LoginAction.EmailEntered(email))
        login(LoginAction.PasswordEntered(PASSWORD))
        login(LoginAction.LoginButtonTapped)
        // Login counts as done once a Sync destination is on the back stack; only then is the
        // after-login sync dispatched.
        await("the login") { appState().backStack.firstOrNull { it is Destination.Sync } }
        app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.AfterLogin)))
        // All four parts of the app state must be loaded, including a non-empty workspace map, so
        // the pomodoro store obtained next starts from fully synced data.
        await("the user's data") {
            appState().takeIf {
                it.user is Loadable.Loaded && it.workspaces.value?.isNotEmpty() == true &&
                    it.timeEntries is Loadable.Loaded && it.pomodoroInfo is Loadable.Loaded
            }
        }

        // Scoped to the activity, so this is the store instance the activity's screens get.
        pomodoro = ViewModelProvider(activity)[PomodoroStoreViewModel::class.java]
        collectors.launch { pomodoro.state.collect { latest = it } }
        // The durations are the user's preferences, as the app loads them (the defaults for a new user).
        await("the pomodoro durations") {
            latest?.takeIf { it.preferences.pomodoroFocusDuration == FOCUS && it.preferences.pomodoroBreakDuration == BREAK }
        }
        // Forgets services started during login and sync, so nextStartedService later reports only
        // starts caused by the test's own actions.
        shadowOf(app).clearStartedServices()
    }

    @After
    fun stopCollecting() = collectors.cancel()

    /**
     * One app start serves the whole round and its branches: a second test of this class, with its
     * own app and user against the same server, does not get its user synced after logging in.
     */
    @Test
    fun pomodoroRoundRunsFromTheStartedApp() {
        assertEquals(PomodoroStep.Ready(FOCUS), step())
        // With no session running, a boot broadcast must start nothing. idleAWhile gives the
        // receiver time to act, because await cannot wait for something that never happens.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleAWhile()
        assertNull("nothing runs, so nothing restarts", shadowOf(app).nextStartedService)

        // The new user's first entry runs, so a focus session over it is asked first; confirmed,
        // it stops that entry and a running pomodoro entry takes its place, which the service ticks.
        val regular = await("the user's first entry") { latest?.timeEntries?.values?.firstOrNull { it.duration == null } }
        assertFalse(regular.isPomodoro)
        pomodoro.dispatch(PomodoroAction.StartFocusSessionTapped)
        assertEquals(PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry, await("the question") { latest?.confirmableAction })
        // While the question is open, nothing has started yet: there is still no focus entry id.
        assertEquals(TimeEntryState.None, latest!!.focusTimeEntryId)
        pomodoro.dispatch(PomodoroAction.ConfirmAction(PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry))
        // Android creates the service as soon as it is started: its first tick finds the session.
        assertEquals(PomodoroService::class.java.name, await("the service start") { shadowOf(app).nextStartedService }.component?.className)
        // Robolectric only records the start. This controller creates the service so its onCreate
        // runs, and the finally block destroys it so its ticking ends before the break is skipped.
        val service = Robolectric.buildService(PomodoroService::class.java).create()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("the service stopped itself", shadowOf(service.get()).isStoppedBySelf)
            // "android.title" is the notification's title extra; the foreground notification names
            // the current phase.
            assertEquals("Focus time", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.title"))
            val focus = awaitFocus()
            assertTrue(focus.isPomodoro)
            // The regular entry now has a duration, meaning it was stopped when the focus entry
            // took its place.
            assertTrue(latest!!.timeEntries.getValue(regular.id).duration != null)
            assertEquals(PomodoroStep.Focus(focus.startTime, FOCUS), step())

            // Stopping before the focus time is up is asked first; cancelling keeps it running.
            pomodoro.dispatch(PomodoroAction.EndFocusSessionTapped)
            assertEquals(PomodoroState.ConfirmableAction.StopRoundEarly, await("the question") { latest?.confirmableAction })
            pomodoro.dispatch(PomodoroAction.CancelConfirmableAction)
            await("the question gone") { latest?.takeIf { it.confirmableAction == null } }
            assertTrue(latest!!.focusIsRunning())

            // After a restart the receiver brings the service back for the running session.
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            assertEquals(PomodoroService::class.java.name, await("the service restart") { shadowOf(app).nextStartedService }.component?.className)

            // The session began a whole focus length ago: the next tick of the service ends it.
            val startedEarlier = focus.startTime.minus(FOCUS)
            // The edit goes through the pomodoro store's own time entry handling, so the service
            // sees the new start on its next tick.
            pomodoro.dispatch(PomodoroAction.TimeEntryHandling(TimeEntryAction.EditTimeEntry(focus.copy(startTime = startedEarlier))))
            await("the earlier start") { latest?.focusTimeEntry?.takeIf { it.startTime.isEqual(startedEarlier) } }
            // The service ticks each second of the looper's clock, until a tick sees the earlier start.
            val stopped = await("the stopped focus entry") {
                // Each pass advances the looper clock by one second, so one service tick fires per
                // pass. The await repeats until the focus entry has a duration.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                latest?.focusTimeEntry?.takeIf { it.duration != null }
            }
            // The stopped duration is expected to be exactly FOCUS, not FOCUS plus the seconds
            // spent idling. The entry therefore ends at its start plus the focus length.
            assertEquals(FOCUS, stopped.duration)
            val breakStart = await("the break") { latest?.breakStartTime }
            assertEquals(PomodoroStep.Break(breakStart, BREAK), step())
            // One more tick lets the service post its notification for the break before the title
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("Break time", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.title"))
        } finally {
            // Destroyed in finally, so a failed assertion above does not leave the service
            // ticking.
            service.destroy()
        }

        // Skipping the running break is asked first; confirmed, the next round is ready.
        pomodoro.dispatch(PomodoroAction.StopRunningBreakTapped)
        assertEquals(PomodoroState.ConfirmableAction.SkipBreakEarly, await("the question") { latest?.confirmableAction })
        pomodoro.dispatch(PomodoroAction.ConfirmAction(PomodoroState.ConfirmableAction.SkipBreakEarly))
        // The next round means two things: the break is no longer running and no focus entry is
        // set.
        await("the next round") { latest?.takeIf { !it.breakIsRunning() && it.focusTimeEntryId == TimeEntryState.None } }
        assertEquals(PomodoroStep.Ready(FOCUS), step())

        // With nothing else running the next session starts at once.
        pomodoro.dispatch(PomodoroAction.StartFocusSessionTapped)
        val second = awaitFocus()
        // With no regular entry running there is nothing to confirm, so no question is asked.
        assertNull(latest!!.confirmableAction)

        // Ending the session stops the focus entry and goes back to ready.
        pomodoro.dispatch(PomodoroAction.EndPomodoroSession)
        await("the stopped entry") { latest?.timeEntries?.get(second.id)?.takeIf { it.duration != null } }
        await("the reset") { latest?.takeIf { it.focusTimeEntryId == TimeEntryState.None } }
        assertEquals(PomodoroStep.Ready(FOCUS), step())

        // The lengths set through the settings store (the new user's preferences are the
        // defaults) reach the pomodoro.
        val settings = ViewModelProvider(activity)[SettingsStoreViewModel::class.java]
        // The settings store is used only once the mapper gives a settings state from the app
        // state; until then it returns null and await keeps polling.
        await("the settings") { mapAppStateToSettingsState(appState()) }
        // One change at a time, as a user makes them: each is kept before the next.
        settings.dispatch(SettingsAction.PomodoroFocusDurationSet(Duration.ofMinutes(40)))
        await("the new focus length") { latest?.preferences?.takeIf { it.pomodoroFocusDuration == Duration.ofMinutes(40) } }
        settings.dispatch(SettingsAction.PomodoroBreakDurationSet(Duration.ofMinutes(7)))
        await("the new lengths") {
            latest?.preferences?.takeIf {
                it.pomodoroFocusDuration == Duration.ofMinutes(40) && it.pomodoroBreakDuration == Duration.ofMinutes(7)
            }
        }
        // The Ready step now carries 40 minutes, so the selector takes the focus length from the
        // stored preferences.
        assertEquals(PomodoroStep.Ready(Duration.ofMinutes(40)), step())
    }

    /**
     * A focus entry without a duration is the running one. This returns as soon as the new focus
     * session exists.
     */
    private fun awaitFocus(): TimeEntry = await("the focus entry") { latest?.focusTimeEntry?.takeIf { it.duration == null } }

    /**
     * The selector runs in runBlocking on the test thread against the latest copied state.
     * latest!! relies on setup's await having already seen a state.
     */
    private fun step(): PomodoroStep = runBlocking { PomodoroSelector().select(latest!!).pomodoroStep }

    @Suppress("UNCHECKED_CAST")
    private fun appState(): AppState = (app.store.state as StateFlow<AppState>).value

    private fun idleAWhile() {
        // Twenty rounds of idling plus 10 ms sleeps, about 200 ms in all, let work from other
        // threads post back to the main looper. It is used where the test checks that nothing
        // happened.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Robolectric's network reports no capabilities, so WorkManager would hold the app's sync (it
     * needs a validated network): the device reports a validated one, as Android does when online.
     */
    private fun reportValidatedNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Without an active network there is nothing to mark as validated, so the function
        // returns.
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Every registered network callback is told of the new capabilities, so listeners waiting
        // for a validated network see it.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    private fun <T : Any> await(what: String, value: () -> T?): T {
        // Deadline of 90 seconds, measured in wall-clock time rather than on the looper's clock.
        val end = System.currentTimeMillis() + 90_000
        while (true) {
            // The network is reported on every pass, so callbacks registered since the previous
            // pass also see it.
            reportValidatedNetwork()
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value ends the wait. Callers use takeIf to turn a condition into
            // either that value or null.
            value()?.let { return it }
            // The failure message includes the latest pomodoro state to show where the flow
            // stopped.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; pomodoro state: $latest")
            Thread.sleep(10)
        }
    }

    private fun signUp(email: String) {
        // ApiHost.url ends in "/", so appending "signup" gives the endpoint path.
        val connection = URL("${ApiHost.url}signup").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","password":"$PASSWORD","tos_accepted":true}""".toByteArray())
        }
        // Only a 200 status is accepted; the response body is never read.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }
}
