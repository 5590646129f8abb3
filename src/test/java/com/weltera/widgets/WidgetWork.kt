/*
 * Helpers that carry widget and tile taps through to the app's code under Robolectric.
 * runLastWidgetBroadcast takes the last intent sent to WidgetsEventsBroadcastReceiver and idles
 * the main looper so the receiver enqueues it. It then checks that job and hands the intent
 * straight to a new WidgetsForegroundService. tapTile swaps a tile's system host for a proxy that
 * catches the activity it starts. awaitWidgetTexts polls a placed widget's view, which texts
 * flattens into its strings (TextViews, each adapter row, each child in turn), until a check
 * passes.
 */
package com.weltera.widgets

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import java.time.Duration
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.service.quicksettings.IQSService
import android.service.quicksettings.TileService
import java.lang.reflect.Proxy
import androidx.core.app.JobIntentService
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The widgets' receiver enqueues each tap as work for WidgetsForegroundService; Robolectric's job
 * scheduler keeps the work, so this runs the last broadcast the app sent the way the scheduler
 * hands work to the service.
 */
internal fun runLastWidgetBroadcast(): Intent {
    val app = RuntimeEnvironment.getApplication()
    // The widgets' receiver's last broadcast: the app's own widget refreshes may come after it.
    val intent = shadowOf(app).broadcastIntents.last { it.component?.className == WidgetsEventsBroadcastReceiver::class.java.name }
    // JobIntentService keeps its enqueuer, with the job scheduler of the app that first enqueued, in
    // a static: an earlier test's is dropped, so that this app's receiver enqueues on this app's scheduler.
    (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    // The receiver has handed the tap to the job scheduler (the service's job id).
    shadowOf(Looper.getMainLooper()).idle()
    // Robolectric's scheduler, which keeps enqueued jobs instead of running them.
    val scheduler = app.getSystemService(JobScheduler::class.java)!!
    // The receiver must have enqueued job 1002 by now; the assertion fails here if the tap never
    // reached the scheduler.
    assertNotNull(scheduler.getPendingJob(1002))
    // Cancelling drops the kept job, so the next call's assertion can only be met by a job its own
    // broadcast enqueued.
    scheduler.cancel(1002)
    // A new service instance, created through Robolectric's service lifecycle, handles each tap.
    val service = Robolectric.buildService(WidgetsForegroundService::class.java).create().get()
    // onHandleWork is protected, so it is reached by reflection; invoke dispatches to the
    // service's override and runs the work on the test thread before returning.
    JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        .apply { isAccessible = true }
        .invoke(service, intent)
    return intent
}

/** Taps a tile and returns the activity intent it asks the system's tile host to start. */
internal fun tapTile(tile: TileService): Intent {
    var started: PendingIntent? = null
    // The system's tile host, which starts the tile's pending intent and collapses the panel.
    val host = Proxy.newProxyInstance(IQSService::class.java.classLoader, arrayOf(IQSService::class.java)) { _, method, args ->
        if (method.name == "startActivity") started = args[1] as PendingIntent
        // Every host method answers null; only startActivity's second argument, the pending
        // intent, is kept.
        null
    }
    // TileService sends its host calls to the private mService; setting it routes them to the
    // proxy.
    TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, host)
    tile.onClick()
    // If the click never asked to start an activity, started is still null and this throws;
    // otherwise the shadow gives back the intent the pending intent was made with.
    return shadowOf(started!!).savedIntent
}

/**
 * Waits for a placed widget's texts: Glance composes the widget on the main thread, with frame
 * delays that only pass as the main looper's clock moves on, so this moves it on as it idles.
 * A launcher reapplies each update to the view inside its AppWidgetHostView; Robolectric reapplies
 * it to the bare view, where RemoteViews gives a list no items ("setRemoteAdapter can only be used
 * for AppWidgets"), so each update is applied anew in a host view, as the launcher shows it.
 */
internal fun awaitWidgetTexts(app: Application, what: String, id: Int, check: (List<String>) -> Boolean): List<String> {
    // Each update then builds a new view rather than being reapplied to the old one.
    shadowOf(AppWidgetManager.getInstance(app)).setAlwaysRecreateViewsDuringUpdate(true)
    // 300 000 000 000 ns, so the wait gives up after five minutes.
    val deadline = System.nanoTime() + 300_000_000_000L
    while (System.nanoTime() < deadline) {
        // Moving the clock 50 ms runs the main-looper tasks that fall due, among them Glance's
        // delayed frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The first text list that passes check is returned; a missing view or a failing check
        // goes round again.
        widgetTexts(app, id)?.takeIf(check)?.let { return it }
        // A real-time pause, so that work on other threads gets time to post to the main looper.
        Thread.sleep(20)
    }
    fail("timed out waiting for $what; shown: ${widgetTexts(app, id)}")
    // fail always throws, but Kotlin sees it as returning Unit; this throw lets the function end
    // without a List.
    throw AssertionError()
}

private fun widgetTexts(app: Application, id: Int) =
    shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let(::texts)

/** The texts the widget's view shows, with the rows of its lists. */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).flatMap { texts(view.adapter.getView(it, null, view)) }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
