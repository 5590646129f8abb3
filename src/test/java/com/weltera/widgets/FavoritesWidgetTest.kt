/*
 * Drives the favorites Glance widget end to end against a local API server that is started once
 * for the whole class. Each test builds a fresh StartedApp, and forgetApp runs after every test,
 * so app state never carries over while the server and its accounts do. The paid-plan test reads
 * the stored favorite back from the Glance repository, waits for the widget's texts, then sends
 * the favorite row's broadcast and waits for a matching running entry. The free-plan test and the
 * configuration test wait for the plan notice instead.
 */
package com.weltera.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import apiserver.ApiServer
import app.widget3.GlanceWidgetUpdater
import com.weltera.StartedApp
import com.weltera.common.feature.services.favorites.FetchFavoritesWorker
import com.weltera.widgets.favorites.FavoriteWidgetConfigurationActivity
import com.weltera.widgets.favorites.FavoriteWidgetReceiver
import favorites.widget.FavoriteWidgetEntry
import favorites.widget.StartEntryReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The favorites widget (Glance) as the launcher places it: for a user on a paid plan it lists the
 * favorites the app stored, and a favorite's row starts an entry from it.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesWidgetTest {
    companion object {
        /**
         * Shared by every test in the class; it is lateinit, so startServer must set it before any
         * test reads it.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Runs after every test, so each test's StartedApp is forgotten before the next test builds
     * its own.
     */
    @After
    fun forgetApp() = StartedApp.forgetApp()

    /** The launcher binds a widget to the favorites receiver and asks it to draw; returns its id. */
    private fun placeWidget(app: StartedApp, id: Int): Int {
        // The id is bound before the update is sent, so the update broadcast names a widget the
        // manager already knows.
        val provider = bindWidget(app, id)
        // The update targets the receiver's component explicitly and carries only this one id,
        // like a launcher's update for a single widget.
        app.app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        return id
    }

    /** The launcher binds a widget id to the favorites receiver; returns the receiver. */
    private fun bindWidget(app: StartedApp, id: Int): ComponentName {
        val provider = ComponentName(app.app, FavoriteWidgetReceiver::class.java)
        // Only the provider is set on the info; the shadow records the binding so this id resolves
        // to FavoriteWidgetReceiver.
        shadowOf(AppWidgetManager.getInstance(app.app)).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = provider })
        return provider
    }

    @Test
    fun widgetListsTheFavoritesAndARowStartsOne() {
        val app = StartedApp(server)
        // Signs up over raw HTTP instead of signUp so the workspace's initial pricing plan can be
        // set; the free-plan test, which uses signUp, sees the plan notice instead of the list.
        val token = app.http(
            "POST", "signup", null,
            """{"email":"favorites@example.com","password":"${StartedApp.PASSWORD}","workspace":{"initial_pricing_plan":21}}"""
        ).getString("api_token")
        app.logIn("favorites@example.com")
        // The favorite belongs to a workspace, so the user's default workspace id is read from me
        // first.
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        app.http("POST", "me/favorites", token, """{"workspace_id":$workspaceId,"description":"Weekly review"}""")

        // The app's worker fetches the favorites and stores them.
        WorkManager.getInstance(app.app).enqueue(OneTimeWorkRequest.from(FetchFavoritesWorker::class.java))
        val repository = GlanceWidgetUpdater.from(app.app).repository()
        // singleOrNull yields null while the first emitted list is empty or holds more than one
        // favorite, so the wait lasts until exactly one favorite is stored.
        val favorite = app.await("the stored favorite") { runBlocking { repository.favoritesFlow().first() }.singleOrNull() }

        val id = placeWidget(app, 7001)
        // Polls the drawn texts until the favorite's description appears; the heading is then
        // checked in that same snapshot.
        val shown = awaitWidgetTexts(app.app, "the favorites widget with the favorite", id) { "Weekly review" in it }
        assertEquals(true, "FAVORITES" in shown)

        // A tap on the favorite's row sends its broadcast; the app starts an entry from it.
        val entry = FavoriteWidgetEntry(
            id = favorite.id.value, serverId = favorite.serverId?.value, workspaceId = favorite.workspaceId.value,
            isBillable = favorite.billable, projectId = 0, taskId = 0, description = favorite.description,
            projectName = "", projectColor = "", clientName = "", taskName = ""
        )
        app.app.sendBroadcast(StartEntryReceiver.createIntent(app.app, entry))
        // The row's intent, as returned by runLastWidgetBroadcast, must carry the ContinueFavorite
        // action.
        assertEquals("ContinueFavorite", runLastWidgetBroadcast().action)
        app.await("an entry started from the favorite") {
            // A running entry has a null duration; singleOrNull keeps the wait going while zero
            // entries match or more than one does.
            app.state().timeEntries.value.orEmpty().values.singleOrNull { it.duration == null && it.description == "Weekly review" }
        }
    }

    @Test
    fun onTheFreePlanTheWidgetShowsThePlanNotice() {
        val app = StartedApp(server)
        app.signUp("free-favorites@example.com")
        app.logIn("free-favorites@example.com")
        val id = placeWidget(app, 7002)
        val shown = awaitWidgetTexts(app.app, "the plan notice", id) { "Welcome to Premium" in it }
        // The notice is awaited first, so the missing heading is checked on a fully drawn widget.
        assertEquals(false, "FAVORITES" in shown)
    }

    @Test
    fun theConfigurationScreenDrawsThePlacedWidgetAndKeepsIt() {
        val app = StartedApp(server)
        app.signUp("configure-favorites@example.com")
        app.logIn("configure-favorites@example.com")
        val id = 7003
        // The widget is only bound, never updated here, so any drawing must come from the
        // configuration screen.
        bindWidget(app, id)
        // The launcher opens the configuration screen the widget's info names for the placed id.
        val activity = Robolectric.buildActivity(
            FavoriteWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        awaitWidgetTexts(app.app, "the widget drawn by its configuration screen", id) { "Welcome to Premium" in it }
        // takeIf turns false into null, so the wait lasts until the screen finishes itself.
        app.await("the configuration screen to close") { activity.isFinishing.takeIf { it } }
        // The result must be RESULT_OK and must carry the same widget id, which is what tells the
        // launcher to keep the placed widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
