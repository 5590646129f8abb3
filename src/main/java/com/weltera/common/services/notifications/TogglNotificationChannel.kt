/*
 * Each entry fixes the id under which the system stores its channel, so renaming an id makes a
 * separate channel instead of moving the old one. NotificationService reads all three values when
 * it registers a channel.
 */
package com.weltera.common.services.notifications

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.weltera.common.feature.R

/**
 * The notification channels the app posts to: the channel id, the name shown in the system
 * settings, and its importance.
 */
enum class TogglNotificationChannel(
    val channelId: String,
    @StringRes val channelName: Int,
    val importance: Int
) {
    TimerNotifications("timer_notifications", R.string.notification_channel_timer, NotificationManager.IMPORTANCE_LOW),
    Widget("widget", R.string.notification_channel_widget, NotificationManager.IMPORTANCE_MIN),
    Sync("sync", R.string.notification_channel_sync, NotificationManager.IMPORTANCE_MIN),
    /**
     * HIGH is the only level here that lets the system show the notification as a heads-up alert.
     */
    SmartReminders("smart_reminders", R.string.notification_channel_smart_reminders, NotificationManager.IMPORTANCE_HIGH),
    SyncFailedWarnings("sync_failed_warnings", R.string.notification_channel_sync_failed_warnings, NotificationManager.IMPORTANCE_DEFAULT),
}
