/*
 * Hosts the reports summary Glance widget and manages its background work. When the widget is
 * enabled, a periodic worker is enqueued under a unique name, and disabling the widget cancels
 * that name. When instances are deleted, a background coroutine checks whether any reports widget
 * remains before cancelling work. Each update request is handed to updateWidgets on the IO
 * dispatcher before the base class update runs.
 */
package com.weltera.widgets.reports

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.weltera.common.providers.WorkManagerProvider
import app.widget.billable.BaseWidgetProvider
import app.widgets.reports.ReportsSummaryWidget
import app.widget3.ReportPeriod
import app.widget3.applyPeriod
import widgetwork.updateWidgets

class ReportsSummaryWidgetReceiver : BaseWidgetProvider() {

    @Inject lateinit var workManagerProvider: WorkManagerProvider

    override val glanceAppWidget: GlanceAppWidget = ReportsSummaryWidget()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        workManagerProvider.workManager.cancelUniqueWork("reports-widget-periodic")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // Cancel the widget work once no reports widget is left
        CoroutineScope(dispatcherProvider.io).launch {
            // Reading Glance ids is a suspend call, so the check runs inside the IO coroutine
            // rather than directly in the callback.
            val hasExistingWidgets = hasActiveReportsWidgets(context)
            if (!hasExistingWidgets) workManagerProvider.workManager.cancelUniqueWork("reports-widget")
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        CoroutineScope(dispatcherProvider.io).launch {
            // The first run is delayed by a full 90 minutes, so the worker does not fire right
            // after the widget is placed.
            val request = PeriodicWorkRequestBuilder<ReportsSummaryWidgetWorker>(
                repeatInterval = 90,
                repeatIntervalTimeUnit = TimeUnit.MINUTES
            ).setInitialDelay(90, TimeUnit.MINUTES).applyPeriod(ReportPeriod.Periodic).build()

            // KEEP leaves an existing request with this name and its schedule in place, so a
            // repeated onEnabled does not restart the 90-minute timer.
            workManagerProvider.workManager.enqueueUniquePeriodicWork("reports-widget-periodic", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    private suspend fun hasActiveReportsWidgets(context: Context): Boolean {
        val manager = GlanceAppWidgetManager(context)
        val activeWidgets = manager.getGlanceIds(ReportsSummaryWidget::class.java)
        // True when at least one instance of this widget class is still placed.
        return activeWidgets.isNotEmpty()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The update is launched and not awaited, so super.onUpdate runs at once and may finish
        // before updateWidgets does.
        CoroutineScope(dispatcherProvider.io).launch {
            updateWidgets(context, appWidgetIds)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
