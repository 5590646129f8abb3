/*
 * Receiver for the suggestions widget. Each update request starts a background coroutine that
 * passes the requested widget ids to the shared updater, then hands the same request on to the
 * base receiver's update handling.
 */
package com.weltera.widgets.suggestions

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import suggestions.widget.GlanceWidgetReceiver
import suggestions.widget.SuggestionsGlanceWidget
import app.widget3.GlanceWidgetUpdater

class SuggestionsGlanceWidgetReceiver : GlanceWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SuggestionsGlanceWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        CoroutineScope(dispatchers.background).launch {
            GlanceWidgetUpdater.updateWidgets(context, SuggestionsGlanceWidget(), appWidgetIds, null)
        }
        // Runs right after the coroutine is launched, without waiting for it to finish.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
