/*
 * Draws each placed suggestions widget to match its current size, and redraws it on demand. Every
 * path ends in updateWidget, which turns the size in a widget's options into a column count and
 * installs the view factory's card for that count. The refresh action also makes the list rows
 * reload. Placing the first instance and removing any instance are reported to analytics.
 */
package com.weltera.widgets.suggestions

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.feature.services.analytics.Event
import com.weltera.widgets.R
import com.weltera.widgets.common.ColumnCalculator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The suggestions widget: each placed instance shows the card the view factory builds for its
 * column count, and its list is refilled when new suggestions are saved ("RefreshWidgetsAction").
 */
@AndroidEntryPoint
class SuggestionsWidgetProvider : Hilt_SuggestionsWidgetProvider() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var viewFactory: SuggestionsWidgetViewFactory

    override fun onReceive(context: Context, intent: Intent) {
        // Goes first, so the fields are injected and the standard widget callbacks are dispatched
        // before the refresh check runs.
        super.onReceive(context, intent)
        if (intent.action == REFRESH_WIDGETS_ACTION) {
            // A refresh intent that carries no widget ids does nothing.
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, appWidgetIds)
            // The list rows come from the remote views service, so it is asked to reload them.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.suggestions_view)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Fires for every removed instance, so one tracked removal does not mean the widget is
        // gone from every screen.
        analyticsService.track(Event.suggestionsWidgetInstallationState(false))
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        analyticsService.track(Event.suggestionsWidgetInstallationState(true))
        super.onEnabled(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Blocks the broadcast thread until every listed widget is redrawn, one after another; an
        // empty id array draws nothing.
        runBlocking {
            appWidgetIds.forEach { appWidgetId ->
                updateWidget(context, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId))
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
        // Uses the options just delivered instead of reading them back, so the new size decides
        // the column count.
        runBlocking {
            updateWidget(context, appWidgetManager, appWidgetId, newOptions)
        }
    }

    private suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bundle: Bundle) {
        val columns = ColumnCalculator.calculateColumnCountFromBundle(bundle)
        appWidgetManager.updateAppWidget(appWidgetId, viewFactory.createViewForColumns(context, appWidgetId, columns))
    }

    companion object {
        /**
         * Senders must use this exact action string for the widgets and their lists to be
         * refreshed.
         */
        const val REFRESH_WIDGETS_ACTION = "RefreshWidgetsAction"
    }
}
