/*
 * Injectable wrapper around PendingIntent.getBroadcast, so callers receive broadcast
 * PendingIntents through an injected instance.
 */
package com.weltera.widgets.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import javax.inject.Inject

class PendingIntentProvider @Inject constructor() {

    fun getBroadcast(context: Context, requestCode: Int = 0, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, flags)
}
