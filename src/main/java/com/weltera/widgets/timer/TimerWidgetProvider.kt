/*
 * Android app widget provider for the timer widget, with its dependencies injected by Hilt.
 * Enabling and deletion report installation state to analytics. Updates and option changes both go
 * through updateWidget, which derives a column count from the widget's options bundle, asks the
 * view factory for matching remote views and pushes them to the AppWidgetManager. Because
 * updateWidget suspends, the broadcast callbacks run it under runBlocking, so the receiver thread
 * waits until every view is built.
 */
package com.weltera.widgets.timer

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.feature.services.analytics.Event
import com.weltera.widgets.common.ColumnCalculator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class TimerWidgetProvider : Hilt_TimerWidgetProvider() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var viewFactory: TimerWidgetViewFactory

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        reportInstallationState(false)
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        reportInstallationState(true)
        super.onEnabled(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        runBlocking {
            appWidgetIds.forEach { appWidgetId ->
                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                updateWidget(context, appWidgetManager, appWidgetId, options)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        runBlocking {
            updateWidget(context, appWidgetManager, appWidgetId, newOptions)
        }
        // Size is tracked after the view update, using the same column count the view was built
        // from.
        val columns = ColumnCalculator.calculateColumnCountFromBundle(newOptions)
        analyticsService.track(Event.timerWidgetSize(columns))
    }

    internal suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bundle: Bundle) {
        val columns = ColumnCalculator.calculateColumnCountFromBundle(bundle)
        val remoteViews = viewFactory.createViewForColumns(context, appWidgetId, columns)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Shared by onEnabled, which passes true, and onDeleted, which passes false.
     */
    private fun reportInstallationState(isInstalled: Boolean) {
        analyticsService.track(Event.timerWidgetInstallationState(isInstalled))
    }
}
