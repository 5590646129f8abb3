package com.weltera.widgets.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weltera.widgets.WidgetsForegroundService

/**
 * Receives the taps of widgets, tiles, notifications and the picture-in-picture window, and hands
 * each intent, with its action and extras, to WidgetsForegroundService, which runs the action.
 */
class WidgetsEventsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null) return
        WidgetsForegroundService.enqueueWork(context, intent)
    }
}
