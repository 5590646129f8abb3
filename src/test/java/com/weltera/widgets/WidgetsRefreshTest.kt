/*
 * Checks that a boot and a sync each redraw a placed timer widget. Each test logs a new account in
 * and waits for its syncs. It then places the widget and overwrites its drawing with a platform
 * list-item layout that has neither timer button. Finally it triggers the refresh and waits until
 * a start or stop button is back. One server serves the whole class, and the app is forgotten
 * after each test.
 */
package com.weltera.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import apiserver.ApiServer
import app.action.AppAction
import com.weltera.StartedApp
import com.weltera.models.domain.SyncReason
import com.weltera.receivers.BootCompletedBroadcastReceiver
import com.weltera.sync.domain.SyncAction
import com.weltera.widgets.timer.TimerWidgetProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A boot and a finished sync redraw the placed home-screen widgets (here the timer widget). */
@RunWith(RobolectricTestRunner::class)
class WidgetsRefreshTest {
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

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun forgetApp() = StartedApp.forgetApp()

    /** Places a timer widget and replaces its drawing with a stale one; returns its id. */
    private fun placeStaleTimerWidget(app: StartedApp): Int {
        val widgets = shadowOf(AppWidgetManager.getInstance(app.app))
        val id = widgets.createWidget(TimerWidgetProvider::class.java, R.layout.widget_timer_card)
        // A platform layout with none of the widget's views, so a button found later can only come
        // from a redraw.
        AppWidgetManager.getInstance(app.app).updateAppWidget(id, RemoteViews(app.app.packageName, android.R.layout.simple_list_item_1))
        assertNull(widgets.getViewFor(id)!!.findViewById<View>(R.id.start_button))
        return id
    }

    /**
     * Either button counts, since the widget shows start when nothing runs and stop when something
     * does; null while neither is there.
     */
    private fun timerButtons(app: StartedApp, id: Int) =
        shadowOf(AppWidgetManager.getInstance(app.app)).getViewFor(id)
            ?.let { it.findViewById<View>(R.id.start_button) ?: it.findViewById<View>(R.id.stop_button) }

    @Test
    fun aBootRedrawsTheTimerWidget() {
        val app = StartedApp(server)
        app.signUp("boot-widgets@example.com")
        app.logIn("boot-widgets@example.com")
        // Letting the login's syncs finish first keeps a redraw they cause from passing for the
        // boot's or the forced sync's.
        app.awaitSyncsDone()
        val id = placeStaleTimerWidget(app)
        // The explicit component delivers the boot intent to the app's boot receiver alone.
        app.app.sendBroadcast(
            Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(ComponentName(app.app, BootCompletedBroadcastReceiver::class.java))
        )
        app.await("the timer widget redrawn after the boot") { timerButtons(app, id) }
    }

    @Test
    fun aSyncRedrawsTheTimerWidget() {
        val app = StartedApp(server)
        app.signUp("sync-widgets@example.com")
        app.logIn("sync-widgets@example.com")
        app.awaitSyncsDone()
        val id = placeStaleTimerWidget(app)
        var round = 0
        // The sync work is unique and kept while one runs, so the sync is asked for again while waiting.
        app.await("the timer widget redrawn after a sync") {
            // The first round and every hundredth after it (0, 100, 200…) ask for a forced sync;
            // the rounds between only look at the widget.
            if (round++ % 100 == 0) app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.ForcedByUser)))
            timerButtons(app, id)
        }
    }
}
