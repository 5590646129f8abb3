/*
 * Checks the billable widget through the broadcast path a launcher uses. Each test signs up a user
 * with a billable entry directly over the server's HTTP API and logs that user into a StartedApp.
 * It then binds a widget id to BillableWidgetReceiver on the shadow AppWidgetManager and either
 * sends an update or opens the configuration activity. Results are read from the widget's rendered
 * texts, from the unique work named "billable-widget", or from the activity's result. forgetApp
 * runs after each test, since every test builds its own StartedApp.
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
import com.weltera.StartedApp
import com.weltera.widgets.billable.BillableWidgetConfigurationActivity
import com.weltera.widgets.billable.BillableWidgetReceiver
import java.time.OffsetDateTime
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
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
 * The billable widget (Glance) as the launcher places it: its update fetches the user's billable
 * totals from the server (the widget's worker) and the widget shows them.
 */
@RunWith(RobolectricTestRunner::class)
class BillableWidgetTest {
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

    /** The launcher binds a widget id to the billable receiver; returns the receiver. */
    private fun bindWidget(app: StartedApp, id: Int): ComponentName {
        // The same component name is registered for the bound widget and used as the target of the
        // update broadcast.
        val provider = ComponentName(app.app, BillableWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(app.app)).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = provider })
        return provider
    }

    /** A paid-plan user with 1:30 h tracked as billable today on the server. */
    private fun billableUser(app: StartedApp): String {
        val email = "billable-${UUID.randomUUID()}@example.com"
        // The signup response carries the api_token that the following calls authenticate with.
        val token = app.http(
            "POST", "signup", null,
            """{"email":"$email","password":"${StartedApp.PASSWORD}","workspace":{"initial_pricing_plan":21}}"""
        ).getString("api_token")
        // The entry must name a workspace, so the user's default workspace id is read from me.
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        // A duration of 5400 seconds is 1 h 30 min, shown as "1:30:00". The entry is billable and
        // starts one minute before now.
        val entry = JSONObject().put("description", "Client work").put("workspace_id", workspaceId).put("duration", 5400)
            .put("billable", true).put("start", OffsetDateTime.now().minusMinutes(1).toString()).put("created_with", "test")
        // A push body holds one list of operations per kind; this one creates the entry, with a
        // client-assigned id in its meta.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", entry)
        app.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        return email
    }

    @Test
    fun anUpdateFetchesAndShowsTodaysBillableTime() {
        val app = StartedApp(server)
        app.logIn(billableUser(app))
        // Each test binds its own widget id, so work and texts from different tests are never
        // confused.
        val id = 7101
        val provider = bindWidget(app, id)
        // An explicit update broadcast to the provider, carrying the id array, as a launcher sends
        // it.
        app.app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        // The server reports today's billable amounts (its rate here is 0) only when time was billable today.
        val shown = awaitWidgetTexts(app.app, "the billable widget with today's billable amounts", id) { texts -> texts.any { it.startsWith("Today: ") } }
        assertEquals(true, "Billable today" in shown)
        // Today's billable time: the 1:30 h of the billable entry, from the graph's billable seconds.
        assertEquals(true, "1:30:00" in shown)
    }

    @Test
    fun anUpdateWhoseFetchFailsIsRetried() {
        val app = StartedApp(server)
        app.logIn(billableUser(app))
        // The server goes away, so the update's fetch is refused; it comes back, empty, for the other tests.
        val port = server.port()
        // The port is kept so the restarted server listens where this class's apps already send
        // their requests.
        server.stop()
        try {
            val id = 7103
            val provider = bindWidget(app, id)
            app.app.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
            )
            // A run that asks for a retry stays enqueued, its attempt counted.
            val run = app.await("the widget's fetch run") {
                // Accepts a run that has finished or that is enqueued after at least one attempt.
                // The assertion below then tells a retry (ENQUEUED) apart from a run that ended.
                WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("billable-widget").get()
                    .firstOrNull { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
            }
            assertEquals(WorkInfo.State.ENQUEUED, run.state)
        } finally {
            // Reassigning server makes stopServer stop the restarted instance.
            server = ApiServer.start(port)
        }
    }

    @Test
    fun theConfigurationScreenDrawsThePlacedWidgetAndKeepsIt() {
        val app = StartedApp(server)
        app.logIn(billableUser(app))
        val id = 7102
        bindWidget(app, id)
        // The configure intent names the bound widget id, as a launcher passes it to a
        // configuration activity.
        val activity = Robolectric.buildActivity(
            BillableWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        // takeIf turns false into null, so await keeps polling until the activity finishes.
        app.await("the configuration screen to close") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result must echo the widget id; the default of 0 makes a missing extra fail the
        // check.
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
