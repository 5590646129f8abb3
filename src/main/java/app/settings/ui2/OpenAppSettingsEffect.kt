/*
 * When enabled, reports AppSettingsOpened through the callback and then opens this app's system
 * details settings screen, targeted by its package name.
 */
package app.settings.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.SettingsAction

// FUN: openAppSettings
internal suspend fun openAppSettings(enabled: Boolean, onAction: (SettingsAction) -> Unit, context: Context?) {
    if (enabled) {
        // The action is sent before the context check, so it goes out even when no screen can be
        // opened.
        onAction(SettingsAction.AppSettingsOpened)
        if (context != null) {
            val settings = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            settings.addCategory(Intent.CATEGORY_DEFAULT)
            settings.setData(Uri.parse("package:${context.packageName}"))
            // NEW_TASK is required when startActivity is called from a context that is not an
            // activity.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            settings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            settings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(settings)
        }
    }
}
