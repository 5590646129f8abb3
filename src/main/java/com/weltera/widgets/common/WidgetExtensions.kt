/*
 * Helpers that ask every placed widget of a provider to redraw, and that wrap action strings as
 * broadcast PendingIntents.
 */
package com.weltera.widgets.common

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Broadcasts ACTION_APPWIDGET_UPDATE with all of this provider's placed ids, so one call refreshes
 * each instance; reified is needed for the class literal.
 */
inline fun <reified WidgetProvider : AppWidgetProvider> Context.updateAllInstancesOf() {
    val ids = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, WidgetProvider::class.java))

    val intent = Intent(this, WidgetProvider::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(intent)
}

inline fun <reified TService : BroadcastReceiver> String.toPendingIntent(context: Context): PendingIntent {
    val intent = Intent(context, TService::class.java).also { it.action = this }
    // Request code and flags are both 0, so the action string alone tells these PendingIntents
    // apart.
    return PendingIntent.getBroadcast(context, 0, intent, 0)
}
