package com.weltera

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import app.timeentry2.OAuthStep
import com.weltera.api.di.ApiHost
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.di.AppModule
import com.weltera.authentication.login.ui.LoginFragment
import com.weltera.authentication.login.ui.LoginViewModel
import com.weltera.sync.ui.SyncFragment
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The started app for the job tests: the manifest's Application with its Dagger graph and
 * MainActivity, against a stub API server. MainActivity hosts the screens' fragments as its
 * navigation would; their views are not attached, so no composition runs.
 */
internal class StartedApp(private val server: ApiServer) {
    val app = RuntimeEnvironment.getApplication() as TogglApplication
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity

    init {
        forgetWorkManager(unlessFor = app)
        // Android hands a broadcast that names a widget provider to that provider alone; Robolectric
        // also hands it to every receiver whose filter has its action (the suggestions widget then
        // drew itself over the timer widget, ran the main looper in its onReceive to make its list's
        // service, and took a second broadcast inside the first). So the manifest's widget
        // providers take only the broadcasts that name them.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AppWidgetProvider>().forEach {
            app.unregisterReceiver(it)
            app.registerReceiver(it, IntentFilter(), Context.RECEIVER_EXPORTED)
        }
        // A validated network, as WorkManager asks for one before it runs the sync worker.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        activity = controller.setup().get()
    }

    /** The user leaves the app and comes back to it: MainActivity is paused and stopped, then resumed. */
    fun leaveAndComeBack() {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        controller.restart().start().resume()
    }

    /**
     * The device's network goes away (online = false) or comes back, validated, and the app's and
     * WorkManager's network callbacks hear of it, as Android tells them.
     */
    fun setOnline(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity.activeNetworkInfo).setConnectionStatus(online)
        shadowOf(connectivity).networkCallbacks.forEach {
            if (online) {
                it.onAvailable(network)
                it.onCapabilitiesChanged(network, capabilities)
            } else {
                it.onLost(network)
            }
        }
    }

    /** Runs the main looper while the app's coroutines and workers go on, until the check passes. */
    fun <T> await(what: String, check: () -> T?): T {
        val deadline = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; state: ${state()}")
        throw AssertionError()
    }

    fun state(): AppState = runBlocking { app.store.state.first() }

    fun awaitState(what: String, predicate: (AppState) -> Boolean): AppState = await(what) { state().takeIf(predicate) }

    fun show(fragment: Fragment) =
        activity.supportFragmentManager.beginTransaction().add(fragment, fragment.javaClass.simpleName).commitNow()

    fun http(method: String, path: String, token: String?, body: String?): JSONObject {
        val connection = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (token != null) {
            val credentials = Base64.getEncoder().encodeToString("$token:api_token".toByteArray())
            connection.setRequestProperty("Authorization", "Basic $credentials")
        }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        assertEquals(200, connection.responseCode)
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
    }

    /** Signs the user up on the stub server and returns the API token. */
    fun signUp(email: String): String =
        http("POST", "signup", null, """{"email":"$email","password":"$PASSWORD"}""").getString("api_token")

    /** Logs in on the login screen's store, then shows the sync screen the login leads to. */
    fun logIn(email: String): AppState {
        val login = LoginFragment()
        show(login)
        val store = ViewModelProvider(login)[LoginViewModel::class.java]
        store.dispatch(LoginAction.EmailEntered(email))
        store.dispatch(LoginAction.PasswordEntered(PASSWORD))
        store.dispatch(LoginAction.LoginButtonTapped)
        awaitState("the sync screen") { it.backStack == listOf(Destination.Sync(OAuthStep.AfterLogin)) }
        show(SyncFragment())
        val state = awaitState("the timer with the user's data") {
            it.backStack == listOf(Destination.Timer2) && it.user is Loadable.Loaded && it.timeEntries is Loadable.Loaded
        }
        awaitSyncsDone()
        return state
    }

    /** Waits for the sync work to end: the app enqueues it with KEEP, so a sync asked for while one runs is dropped. */
    fun awaitSyncsDone() = await("the running syncs done") {
        // WorkManager holds an enqueued sync until it hears that the network is validated.
        setOnline(true)
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }.takeIf { it }
    }

    /** Starts an entry through the running entry's actions on the app store, as the timer does. */
    fun startEntry(description: String) {
        val workspaceId = (state().user as Loadable.Loaded).value.defaultWorkspaceId!!
        app.store.dispatch(
            AppAction.Timer(
                Action.RunningTimeEntry(
                    RunningTimeEntryAction.TimeEntryHandling(
                        TimeEntryAction.StartTimeEntry(
                            StartTimeEntryDTO(
                                description, OffsetDateTime.now(ZoneOffset.UTC), false, workspaceId,
                                null, null, emptySet(), emptySet(), false
                            )
                        )
                    )
                )
            )
        )
    }

    /** Whether an entry with this description is in the app's state. */
    fun hasEntry(description: String) = state().timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == description } }

    /** Runs the main looper for a while, for checks that something did not happen. */
    fun idleFor(millis: Long) {
        val until = System.currentTimeMillis() + millis
        await("$millis ms") { Unit.takeIf { System.currentTimeMillis() > until } }
    }

    fun serverEntries(token: String) = http("GET", "pull", token, null).getJSONArray("time_entries").let { entries ->
        (0 until entries.length()).map { entries.getJSONObject(it) }
    }

    /** The API token the app keeps in its preferences DataStore (the one AppModule gives it). */
    fun storedToken(): String? =
        runBlocking { AppModule.provideDataStore(app).data.first()[stringPreferencesKey("api_token")] }?.takeIf { it.isNotEmpty() }

    companion object {
        const val PASSWORD = "Correct-Horse-42"

        fun startServer(): ApiServer = ApiServer.start(0).also { ApiHost.url = "http://127.0.0.1:${it.port()}/" }

        /**
         * What a class with several tests drops after each: the preferences DataStore is one
         * instance for the JVM (its delegate is static), so the token, the last sync and the
         * restrictions it keeps are cleared; then WorkManager's instance goes with its work.
         */
        fun forgetApp() {
            forgetPreferences()
            runBlocking { AppModule.provideDataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
            forgetWorkManager()
        }

        /**
         * WorkManager keeps its instance in a static, which would outlive a test's application: a
         * class with several tests drops it after each, and each started app drops one that an
         * earlier test's application made again (unlessFor: the started app's own), with its work.
         */
        fun forgetWorkManager(unlessFor: Context? = null) {
            val workManager = WorkManagerImpl.getInstance() ?: return
            if (workManager.applicationContext == unlessFor) return
            workManager.cancelAllWork().result.get()
            for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
                WorkManagerImpl::class.java.getDeclaredField(name).run {
                    isAccessible = true
                    set(null, null)
                }
            }
        }

        /**
         * The preferences DataStore outlives a test's application too (it is held for the JVM): a
         * test that leaves a token or an unauthorized-access mark behind has them dropped at its
         * end (its work stopped first), so that the next test of the class starts as a fresh
         * install does.
         */
        fun forgetPreferences() {
            val app = RuntimeEnvironment.getApplication() as TogglApplication
            val dataStore = AppModule.provideDataStore(app)
            fun leftBehind() = runBlocking { dataStore.data.first() }.let { prefs ->
                !prefs[stringPreferencesKey("api_token")].isNullOrEmpty() || prefs[stringPreferencesKey("unauthorized_access_token")] != null
            }
            WorkManager.getInstance(app).cancelAllWork().result.get()
            repeat(3) {
                if (leftBehind()) runBlocking { dataStore.edit { it.clear() } }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
    }
}
