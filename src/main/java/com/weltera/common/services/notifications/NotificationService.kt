/*
 * Turns a channel enum value into a NotificationCompat builder tied to that channel's id. The id,
 * the display name and the importance all come from TogglNotificationChannel, and the name is
 * looked up through the injected application context on each call.
 */
package com.weltera.common.services.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hands out notification builders for the app's channels, registering the channel first on
 * Android O and later.
 */
class NotificationService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager
) {
    fun getNotificationBuilderForChannel(channel: TogglNotificationChannel): NotificationCompat.Builder {
        // Before O there is no channel API, so older versions skip registration and the builder
        // just carries an id that the platform ignores.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not fail, so this runs on every call.
            notificationManager.createNotificationChannel(
                NotificationChannel(channel.channelId, context.getString(channel.channelName), channel.importance)
            )
        }
        // A fresh, empty builder on every call; the caller adds icon, text and everything else
        // before posting.
        return NotificationCompat.Builder(context, channel.channelId)
    }
}
