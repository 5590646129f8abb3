/*
 * Sends each tap intent to exactly one handler, and drops any intent that has no action.
 */
package com.weltera.widgets.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weltera.ui.MainActivity
import com.weltera.widgets.WidgetsForegroundService

/**
 * Receives the taps of widgets, tiles, notifications and the picture-in-picture window. While a
 * picture-in-picture window shows, its buttons' actions go to its activity, which runs them through
 * the store; every other intent, with its action and extras, goes to WidgetsForegroundService,
 * which runs the action.
 */
class WidgetsEventsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null) return
        // A true result means the picture-in-picture activity took the action, so the service must
        // not run it as well.
        if (MainActivity.tapInPictureInPicture(intent.action)) return
        WidgetsForegroundService.enqueueWork(context, intent)
    }
}
