package com.weltera

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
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
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.ui.SyncFragment
import com.weltera.sync.ui.SyncStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.weltera.R
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The started app for the job tests: the manifest's Application with its Dagger graph and
 * MainActivity, against a stub API server. MainActivity draws the app: its main screen hosts the
 * back stack's screens, and the helpers below read and tap the drawn screen by its test tags.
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
        animationsOff()
        composeDispatcherRestarted()
        activity = controller.setup().get()
    }

    /** The user leaves the app: MainActivity is paused and stopped. */
    fun leave() {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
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
    fun <T> await(what: String, check: () -> T?): T = await(what, drawn = false, check)

    /**
     * Like [await], while the drawn screen goes on too: frames are due on the looper's clock, so it
     * moves on a frame at a time.
     */
    fun <T> awaitDrawn(what: String, check: () -> T?): T = await(what, drawn = true, check)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T> await(what: String, drawn: Boolean, check: () -> T?): T {
        val deadline = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < deadline) {
            // Frames are due on the looper's clock (see framesAsTheClockMoves), so it moves on a frame at a time.
            if (drawn || ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            else shadowOf(Looper.getMainLooper()).idle()
            // The frame's layout pass: Compose lays out the screens placed in its AndroidView
            // containers when it draws, which Robolectric does not, so each root is laid out here.
            if (drawn) composeRoots().forEach { it.measureAndLayoutForTest() }
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; state: ${state()}")
        throw AssertionError()
    }

    /** The fragment the main screen shows, once its view is in the window. */
    fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_screen_container)?.takeIf { it.view?.isAttachedToWindow == true }

    inline fun <reified T : Fragment> awaitScreen(): T = awaitDrawn("the ${T::class.simpleName} screen") { screen() as? T }

    /** The drawn compositions: the activity's window and the shown dialogs' windows. */
    private fun composeRoots(): List<ViewRootForTest> {
        val windows = listOf(activity.window.decorView) +
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return windows.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun nodeWithTag(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun hasText(text: String): Boolean =
        nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Scrolls the drawn list down by the distance in pixels, as the user's swipe does, once it is drawn. */
    fun scrollDown(pixels: Float) {
        val list = awaitDrawn("a list to scroll") {
            nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
    }

    /** Taps the drawn element with the test tag, once it is drawn. */
    fun click(tag: String) {
        val node = awaitDrawn("the element tagged $tag") { nodeWithTag(tag) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the drawn button that the description names, once it is drawn. */
    fun clickDescribed(description: String) {
        val node = awaitDrawn("the button described $description") {
            nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the drawn button that shows the text, once it is drawn. */
    fun clickText(text: String) {
        val node = awaitDrawn("the button showing $text") {
            nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types the text into the drawn text field, once it takes input. */
    fun enterText(text: String) {
        val node = awaitDrawn("a text field taking input") { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Saves the activity's window as drawn (Robolectric's native graphics) to the file and returns it. */
    fun screenshot(path: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File(path).apply { parentFile?.mkdirs(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Hands the intent to the running activity, as Android does for its launch mode. */
    fun newIntent(intent: Intent) {
        controller.newIntent(intent)
    }

    fun state(): AppState = runBlocking { app.store.state.first() }

    fun awaitState(what: String, predicate: (AppState) -> Boolean): AppState = await(what) { state().takeIf(predicate) }

    fun show(fragment: Fragment) =
        activity.supportFragmentManager.beginTransaction().add(fragment, fragment.javaClass.simpleName).commitNow()

    fun http(method: String, path: String, token: String?, body: String?): JSONObject =
        http("http://127.0.0.1:${server.port()}/", method, path, body, token, "api_token")

    /** Signs the user up on the stub server and returns the API token. */
    fun signUp(email: String): String =
        http("POST", "signup", null, """{"email":"$email","password":"$PASSWORD"}""").getString("api_token")

    /** Puts a project and a tag in the user's default workspace on the stub server, as another device would. */
    fun pushProjectAndTag(token: String, project: String, tag: String) {
        val workspaceId = http("GET", "me", token, null).getLong("default_workspace_id")
        fun create(payload: JSONObject) = JSONArray().put(
            JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1"))
                .put("payload", payload.put("workspace_id", workspaceId))
        )
        val body = JSONObject()
            .put("projects", create(JSONObject().put("name", project).put("active", true).put("is_private", false).put("color", "#06aaf5")))
            .put("tags", create(JSONObject().put("name", tag)))
        http("POST", "push/${UUID.randomUUID()}", token, body.toString())
    }

    /** Logs in on the login screen's store; the drawn sync screen then leads to the timer. */
    fun logIn(email: String): AppState {
        val login = LoginFragment()
        show(login)
        val store = ViewModelProvider(login)[LoginViewModel::class.java]
        store.dispatch(LoginAction.EmailEntered(email))
        store.dispatch(LoginAction.PasswordEntered(PASSWORD))
        store.dispatch(LoginAction.LoginButtonTapped)
        // MainActivity draws the sync screen the login leads to, which moves on to the timer. A sync
        // already under way keeps its place, so the sync is asked for again until the data comes.
        val sync = ViewModelProvider(activity)[SyncStoreViewModel::class.java]
        var round = 0
        val state = awaitState("the timer with the user's data") {
            if (++round % 300 == 0) sync.dispatch(SyncAction.StartSyncing(SyncReason.AfterLogin))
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

        /**
         * The device's animations are off, as on a test device. Robolectric's choreographer draws
         * each frame asked for at once, moving the clock on by a frame, so a screen that animates for
         * as long as it is shown (the running entry's pulsing stop button) would ask for the next
         * frame in each one and the main looper's idle() would never end; with the animator duration
         * scale at 0, Compose's infinite transitions hold still. Call it before MainActivity is built.
         */
        fun animationsOff() {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        }

        /**
         * The choreographer draws a frame only when the looper's clock reaches it, and [await] moves
         * the clock a frame at a time: a shown popup (the start/edit dialog's suggestions) polls its
         * place on screen in each frame, which no animator setting stops. Call it before the app starts.
         */
        fun framesAsTheClockMoves() = ShadowChoreographer.setPaused(true)

        /**
         * Compose's main dispatcher lives as long as the JVM, while Robolectric empties the main
         * looper between tests: a dispatch it had posted there is dropped with its marks left set,
         * and it would post none again. So an app started in a later test of a class clears them.
         */
        fun composeDispatcherRestarted() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).run {
                    isAccessible = true
                    setBoolean(dispatcher, false)
                }
            }
        }

        /**
         * A call to the stub server at [base], with basic credentials when a user (an email or an
         * API token) is given; the server must answer 200.
         */
        fun http(base: String, method: String, path: String, body: String?, user: String?, password: String): JSONObject {
            val connection = URL(base + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            if (user != null) {
                val credentials = Base64.getEncoder().encodeToString("$user:$password".toByteArray())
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

        /** Tells WorkManager's network constraint and the app's callbacks, as Android would, that the network is up. */
        fun networkUp(context: Context) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val network = connectivity.activeNetwork ?: return
            val capabilities = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        }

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
