/*
 * Drives a logged-in app against the class's shared ApiServer. It waits for one running time
 * entry, places a timer widget through Robolectric's AppWidgetManager shadow and checks what the
 * widget shows. It then taps stop and start; each tap only sends a broadcast, which
 * runLastWidgetBroadcast carries through to the widgets' service, and the test then waits on the
 * app's state. Between the taps it calls the provider's onUpdate itself so that the view offers
 * start.
 */
package com.weltera.widgets

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.weltera.widgets.R
import com.weltera.StartedApp
import com.weltera.widgets.timer.TimerWidgetProvider
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The timer widget (RemoteViews) as the launcher adds it: it shows the running entry, its stop
 * button stops it and, once redrawn, its start button starts a new one.
 */
@RunWith(RobolectricTestRunner::class)
class TimerWidgetTest {
    companion object {
        /**
         * Started before the first test of the class and stopped after the last, so every test's
         * StartedApp talks to this one server.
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
     * An entry whose duration is null is a running one; while the state holds no entry map yet,
     * orEmpty turns this into an empty list.
     */
    private fun running(app: StartedApp) = app.state().timeEntries.value.orEmpty().values.filter { it.duration == null }

    @Test
    fun widgetShowsTheRunningEntryAndItsButtonsAct() {
        val app = StartedApp(server)
        app.signUp("widget@example.com")
        app.logIn("widget@example.com")
        // awaitState returns only once the entries are loaded with one running; single() then
        // reads the state again and throws if none or several run.
        val entry = app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }.let { running(app).single() }

        val widgets = shadowOf(AppWidgetManager.getInstance(app.app))
        val id = widgets.createWidget(TimerWidgetProvider::class.java, R.layout.widget_timer_card)
        val view = widgets.getViewFor(id)!!
        // A blank description shows the placeholder view instead, so only a non-blank one is
        // compared as text below.
        val shown = if (entry.description.isBlank()) R.id.no_description_text_view else R.id.description_text_view
        assertEquals(View.VISIBLE, view.findViewById<View>(shown)!!.visibility)
        if (entry.description.isNotBlank()) assertEquals(entry.description, view.findViewById<TextView>(shown)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.start_button)!!.visibility)

        view.findViewById<View>(R.id.stop_button)!!.performClick()
        // The click only records a broadcast; runLastWidgetBroadcast runs it and returns its
        // intent, whose action tells which tap it was.
        assertEquals("StopRunningTimeEntryAction", runLastWidgetBroadcast().action)
        // await polls until the block gives non-null; takeIf keeps it null while anything still
        // runs.
        app.await("the entry stopped") { running(app).takeIf { it.isEmpty() } }

        // The launcher redraws the widget; with nothing running it offers the start button.
        widgets.getAppWidgetProviderFor(id).onUpdate(app.app, AppWidgetManager.getInstance(app.app), intArrayOf(id))
        // onUpdate draws new RemoteViews, so the view is fetched again rather than reusing the one
        // clicked before.
        val redrawn = widgets.getViewFor(id)!!
        assertEquals(View.VISIBLE, redrawn.findViewById<View>(R.id.start_button)!!.visibility)
        redrawn.findViewById<View>(R.id.start_button)!!.performClick()
        assertEquals("StartTimeEntryAction", runLastWidgetBroadcast().action)
        // The new entry must carry another id, so the stopped entry showing up as running again
        // would not pass.
        app.await("a new running entry") { running(app).takeIf { it.size == 1 && it.single().id != entry.id } }
    }
}
