/*
 * Ties the billable home-screen widget to background work. Enabling the widget schedules a unique
 * periodic worker, disabling it cancels that worker, and update broadcasts refresh the given
 * widget ids. Each callback passes its WorkManager or Glance call to a new coroutine on the IO
 * dispatcher, so the callback returns before that call finishes. workManagerProvider is injected
 * and must be set before any callback uses it.
 */
package com.weltera.widgets.billable

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import com.weltera.common.providers.WorkManagerProvider
import app.widget.billable.BaseWidgetProvider
import app.widget.billable.BillableWidget
import app.widget3.ReportPeriod
import app.widget3.applyPeriod
import app.widget3.updateWidgets
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillableWidgetReceiver : BaseWidgetProvider() {

    @Inject
    lateinit var workManagerProvider: WorkManagerProvider

    override val glanceAppWidget = BillableWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        CoroutineScope(dispatcherProvider.io).launch {
            // Runs BillableWidgetWorker every 90 minutes, with the first run delayed another 90
            // minutes, so nothing runs in the first 90 minutes after enabling.
            val periodicRequest = PeriodicWorkRequestBuilder<BillableWidgetWorker>(90, TimeUnit.MINUTES)
                .setInitialDelay(90, TimeUnit.MINUTES)
                .applyPeriod(ReportPeriod.Periodic)
                .build()
            // KEEP leaves an already enqueued job with this name in place, so a repeated onEnabled
            // call does not reset its schedule.
            workManagerProvider.workManager.enqueueUniquePeriodicWork("billable-widget-periodic", ExistingPeriodicWorkPolicy.KEEP, periodicRequest)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        CoroutineScope(dispatcherProvider.io).launch {
            workManagerProvider.workManager.cancelUniqueWork("billable-widget-periodic")
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        CoroutineScope(dispatcherProvider.io).launch {
            // Asks Glance for the BillableWidget ids that are still placed, and cancels the work
            // only when that list is empty.
            if (!hasBillableWidgets(context)) {
                workManagerProvider.workManager.cancelUniqueWork("billable-widget")
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        CoroutineScope(dispatcherProvider.io).launch {
            // launch returns at once, so super.onUpdate runs without waiting for updateWidgets to
            // finish.
            updateWidgets(context, appWidgetIds)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private suspend fun hasBillableWidgets(context: Context): Boolean {
        return GlanceAppWidgetManager(context).getGlanceIds(BillableWidget::class.java).isNotEmpty()
    }
}
