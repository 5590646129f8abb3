/*
 * Context helpers for haptics, dark mode, an app-launch PendingIntent and screen height. Both
 * haptic functions stay silent only when the application implements the UI preferences provider
 * and reports haptics disabled.
 */
package com.weltera.common.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.weltera.common.providers.UIConfigurationPreferencesProvider

fun Context.performClickHapticFeedback() {
    val uiConfig = applicationContext as? UIConfigurationPreferencesProvider
    if (uiConfig != null && !uiConfig.isHapticFeedbackEnabled()) return
    val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java)

    vibrator?.performClickEffect()
}

fun Context.performTickFeedbackIfEnabled(vibrator: Vibrator?) {
    val uiConfig = applicationContext as? UIConfigurationPreferencesProvider
    if (uiConfig != null && !uiConfig.isHapticFeedbackEnabled()) return

    vibrator?.performTickEffect()
}

fun Context.isInDarkMode(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Context.getOpenAppPendingIntent(): PendingIntent {
    val pm: PackageManager = packageManager
    // The !! throws if the package has no launch intent.
    val intent = (pm.getLaunchIntentForPackage(packageName)!!).apply {
        setPackage(null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
            Intent.FLAG_ACTIVITY_TASK_ON_HOME
    }

    // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
    // update it with the newest intent.
    return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
}

fun Context.screenHeightDp(): Float = resources.displayMetrics.run {
    heightPixels / density
}

/**
 * Heights under 600 dp count as short, so 1600 px at density 3.0 (about 533 dp) is short.
 */
fun Context.isScreenShort(): Boolean = screenHeightDp() < 600
