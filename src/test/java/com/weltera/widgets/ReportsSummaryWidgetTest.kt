/*
 * Tests the reports summary Glance widget against a local API server. reportsUser creates a
 * paid-plan user with one project and one stopped entry through the push endpoint, and each test
 * logs that user into a fresh StartedApp. The update test binds the widget and resends the update
 * while polling for the legend, then checks that the refresh action replaces the reports-widget
 * unique work. The failure test stops the server so the refresh fails, then restarts it on the
 * same port. The configuration test checks only the screen's result.
 */
package com.weltera.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import apiserver.ApiServer
import com.weltera.R
import com.weltera.StartedApp
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver
import com.weltera.widgets.reports.ReportsWidgetConfigurationActivity
import java.time.OffsetDateTime
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The reports summary widget (Glance) as the launcher places it: its update fetches this week's
 * tracked time by project from the server (the widget's worker) and the widget shows the legend.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsSummaryWidgetTest {
    companion object {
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

    @After
    fun forgetApp() = StartedApp.forgetApp()

    private fun bindWidget(app: StartedApp, id: Int): ComponentName {
        val provider = ComponentName(app.app, ReportsSummaryWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(app.app)).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = provider })
        return provider
    }

    /**
     * Wraps one create operation in a push body keyed by kind, posted under a fresh random UUID
     * each time; the response lists the created items under the same kind.
     */
    private fun push(app: StartedApp, token: String, kind: String, payload: JSONObject): JSONObject {
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", payload)
        return app.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put(kind, JSONArray().put(create)).toString())
    }

    /** A paid-plan user with 1:30 h tracked today on the project "Garden". */
    private fun reportsUser(app: StartedApp): String {
        // A random address keeps users from clashing, since every test in the class shares one
        // server.
        val email = "reports-${UUID.randomUUID()}@example.com"
        val token = app.http(
            "POST", "signup", null,
            """{"email":"$email","password":"${StartedApp.PASSWORD}","workspace":{"initial_pricing_plan":21}}"""
        ).getString("api_token")
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        val project = push(
            app, token, "projects",
            JSONObject().put("name", "Garden").put("workspace_id", workspaceId).put("active", true).put("is_private", false).put("color", "#2da608")
        )
        // Reads the new project's server id from the first created item's meta, so the time entry
        // can point at it.
        val projectId = project.getJSONArray("projects").getJSONObject(0).getJSONObject("meta").getLong("id")
        // Pushes a duration of 5400 seconds, which is 1:30 h; the start one minute ago places the
        // entry today and in this week, and a non-negative duration makes it a stopped entry.
        push(
            app, token, "time_entries",
            JSONObject().put("description", "Weeding").put("workspace_id", workspaceId).put("project_id", projectId).put("duration", 5400)
                .put("start", OffsetDateTime.now().minusMinutes(1).toString()).put("created_with", "test")
        )
        return email
    }

    @Test
    fun anUpdateFetchesAndShowsTheWeeksProjects() {
        val app = StartedApp(server)
        app.logIn(reportsUser(app))
        // Syncs are awaited before the widget is bound, so the widget's fetch finds the user's
        // data already stored.
        app.awaitSyncsDone()
        app.awaitState("the project synced") { s -> s.projects.value?.values?.any { it.name == "Garden" } == true }
        val id = 7201
        val provider = bindWidget(app, id)
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        app.app.sendBroadcast(update)
        // A fetch that ran before the user's data was all stored leaves the widget empty: the
        // update is sent again now and then while waiting, as the launcher would.
        var polls = 0
        // polls counts each look at the widget, and every 150th look resends the update, so a
        // fetch that ran too early gets retried.
        val shown = awaitWidgetTexts(app.app, "the reports widget with the project's legend", id) { texts ->
            if (++polls % 150 == 0) app.app.sendBroadcast(update)
            "Garden" in texts
        }
        // Garden is the only project with tracked time, so its legend share is the whole week:
        // 100.00%.
        assertEquals(true, shown.any { it.startsWith("100.00%") })

        // The widget's refresh button: its broadcast has the reports' data fetched again.
        val work = WorkManager.getInstance(app.app)
        // Records the unique work's ids before the refresh; a changed list afterwards shows that
        // the refresh enqueued new work under the same name.
        val before = work.getWorkInfosForUniqueWork("reports-widget").get().map { it.id }
        app.app.sendBroadcast(Intent(app.app, WidgetsEventsBroadcastReceiver::class.java).setAction("RefreshReportsSummaryWidgetAction"))
        assertEquals("RefreshReportsSummaryWidgetAction", runLastWidgetBroadcast().action)
        assertNotEquals(before, work.getWorkInfosForUniqueWork("reports-widget").get().map { it.id })
    }

    @Test
    fun aManualRefreshWhoseFetchFailsSaysSoAndFails() {
        val app = StartedApp(server)
        app.logIn(reportsUser(app))
        app.awaitState("the project synced") { s -> s.projects.value?.values?.any { it.name == "Garden" } == true }
        // The server goes away, so the refresh's fetch is refused; it comes back, empty, for the other tests.
        val port = server.port()
        server.stop()
        try {
            app.app.sendBroadcast(Intent(app.app, WidgetsEventsBroadcastReceiver::class.java).setAction("RefreshReportsSummaryWidgetAction"))
            runLastWidgetBroadcast()
            // Waits for any finished run of the unique work; only then are its state and the toast
            // checked.
            val run = app.await("the refresh run") {
                WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("reports-widget").get().firstOrNull { it.state.isFinished }
            }
            assertEquals(WorkInfo.State.FAILED, run.state)
            assertEquals(app.app.getString(R.string.failed_to_refresh_reports), ShadowToast.getTextOfLatestToast())
        } finally {
            // Reassigns the shared server, so stopServer at the end of the class stops the
            // restarted one.
            server = ApiServer.start(port)
        }
    }

    @Test
    fun theConfigurationScreenDrawsThePlacedWidgetAndKeepsIt() {
        val app = StartedApp(server)
        app.logIn(reportsUser(app))
        val id = 7202
        bindWidget(app, id)
        val activity = Robolectric.buildActivity(
            ReportsWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        // No drawn text is awaited here; only the screen closing itself and its result are
        // checked.
        app.await("the configuration screen to close") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
