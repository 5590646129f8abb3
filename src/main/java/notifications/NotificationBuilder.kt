/*
 * Prepares a notification for a given NotificationType. On Android 8.0 and later it first
 * registers a channel for the type with no sound and a zero vibration pattern, since notifications
 * posted to a missing channel id are not shown there. It then creates an s_2 on that same channel
 * id and makes a fixed set of calls chosen by the type's ordinal. The channel and the s_2 receive
 * the same vibration array. The configured s_2 is returned to the caller rather than posted here.
 */
package notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.util.TimeWidgetUpdater
import c2.s_2
import d2.a_2
import notificationtype.getChannelDescription
import notificationtype.getChannelImportance
import notificationtype.getContentTitle
import notificationtype.getImportance
import notificationtype.getSummary
import notificationtype.shouldShowBadge

internal class NotificationBuilder(
    private val context: Context,
    private val notificationManager: NotificationManager
) {
    /**
     * This is zero delay followed by zero milliseconds of vibration, so the channel never
     * vibrates.
     */
    private val vibratePattern = longArrayOf(0, 0)

    fun createNotification(type: NotificationType): s_2 {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This tells lint to accept getChannelImportance as the importance argument, which it
            // cannot match to the NotificationManager importance constants.
            @SuppressLint("WrongConstant") val channel = NotificationChannel(
                type.channelId,
                type.getContentTitle(context),
                type.getChannelImportance
            ).apply {
                description = type.getChannelDescription(context)
                setShowBadge(type.shouldShowBadge)
                setSound(null, null)
                vibrationPattern = vibratePattern
            }

            // This runs on every call. For an id that already exists, Android updates only the
            // name and description, so changes made here to importance, badge, sound or vibration
            // do not reach channels already on the device.
            notificationManager.createNotificationChannel(channel)
        }

        val summary = type.getSummary(context)

        val builder = s_2(context, type.channelId)
        builder.n(type.getImportance)
        builder.u(vibratePattern)

        // Branches follow the declaration order of NotificationType.
        when (type.ordinal) {
            // Ordinals 0 and 4 share one setup. Reordering NotificationType silently moves each
            // type to other settings, and an ordinal outside 0 to 8 keeps only the calls made
            // before the when.
            0, 4 -> {
                builder.e(a_2.b_2.a(context, 2131100568))
                builder.h(summary)
                builder.s(summary)
                builder.q(2131231122)
                builder.p()
                builder.l(true)
            }
            1 -> {
                builder.o(true)
                builder.d(false)
                builder.p()
                builder.l(true)
            }
            2 -> {
                builder.o(true)
                builder.j()
                builder.d(false)
                builder.p()
                builder.l(true)
            }
            3 -> {
                builder.d(true)
                builder.h(context.getString(2132017500))
                // The value is read from TimeWidgetUpdater.readTime when this method runs, and
                // nothing in this class refreshes it later; branch 6 does the same.
                builder.f(TimeWidgetUpdater.readTime(context))
                builder.q(2131231102)
            }
            5 -> {
                builder.o(true)
                builder.d(true)
                builder.l(false)
                builder.m()
                builder.q(2131231134)
            }
            6 -> {
                builder.o(false)
                builder.j()
                builder.l(true)
                builder.d(false)
                builder.m()
                builder.t()
                builder.e(a_2.b_2.a(context, 2131100568))
                builder.q(2131231102)
                builder.f(TimeWidgetUpdater.readTime(context))
            }
            7 -> {
                builder.o(false)
                builder.d(false)
                builder.l(false)
                builder.m()
            }
            8 -> {
                builder.o(true)
                builder.d(true)
                builder.l(false)
                builder.m()
            }
        }

        // The builder is returned unbuilt, so the caller decides when to build and post it.
        return builder
    }
}
