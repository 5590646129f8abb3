/*
 * Builds the PendingIntent that opens the app. It prefers the package manager's launch intent and,
 * when there is none, uses a MAIN/LAUNCHER intent limited to this package.
 */
package com.weltera.common.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Opens the app at its launcher activity, as a tap on a widget or notification does.
 */
val Context.openAppPendingIntent: PendingIntent
    get() {
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        // Request code 0 and FLAG_IMMUTABLE: every call with the same intent matches one
        // system-held PendingIntent, and receivers cannot alter it.
        return PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
    }
