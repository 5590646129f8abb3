/*
 * Receiver for the Glance timer widget. Each update request launches a background coroutine that
 * passes the requested ids to the shared updater's refresh, then continues with the base
 * receiver's update handling without waiting.
 */
package com.weltera.widgets.timer

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.widget.timer.GlanceTimerReceiverBase
import app.widget.timer.TimerWidget
import app.widget3.GlanceWidgetUpdater

class TimerWidgetReceiver : GlanceTimerReceiverBase() {
    override val glanceAppWidget: GlanceAppWidget = TimerWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        CoroutineScope(dispatchers.background).launch {
            GlanceWidgetUpdater.refreshWidgets(context, appWidgetIds = appWidgetIds)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
