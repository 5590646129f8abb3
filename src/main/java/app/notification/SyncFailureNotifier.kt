/*
 * Listens to sync start and finish. It posts or clears one notification that lists which kinds of
 * entities are failing to sync. A notification is posted only when something is failing and the
 * context reports no connection. In every other case it falls back to the start handler, which
 * clears the notification only when nothing is failing.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.PluralsRes
import app.R
import app.effects2.NetworkAware
import app.healthconnect.PermissionStatus
import com.weltera.common.extensions.openAppPendingIntent
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import app.state3.SyncEntitySet
import sync.sequence.SyncListener
import timber.log.Timber

/**
 * Fixed id shared by notify and cancel. A new post replaces the previous notification, and cancel
 * removes it.
 */
private const val SYNC_FAILURE_NOTIFICATION_ID = 1013

internal class SyncFailureNotifier(
    private val context: Context,
    private val permissionChecker: PermissionStatus,
    private val preferences: NotificationService,
    private val notificationManager: NotificationManager
) : SyncListener {

    /**
     * The notification is cleared only when nothing is failing. With failures outstanding, any
     * notification already shown stays.
     */
    override fun onSyncStarted(allFailingToSync: SyncEntitySet) {
        if (allFailingToSync.isEmpty) {
            notificationManager.cancel(SYNC_FAILURE_NOTIFICATION_ID)
        }
    }

    override fun onSyncFinished(allFailingToSync: SyncEntitySet) {
        // If the context does not implement NetworkAware, this is null and no notification is
        // posted.
        val networkAware = context as? NetworkAware
        if (!allFailingToSync.isEmpty && networkAware != null && !networkAware.isConnected) {
            // Each category adds a line only when it is non-empty. For example, 2 failing tags and
            // nothing else gives the description line plus a single tags line.
            val message = buildString {
                appendLine(context.getString(R.string.notification_sync_failed_description))
                appendLine(quantityString(R.plurals.time_entries, allFailingToSync.timeEntries), this)
                appendLine(quantityString(R.plurals.workspaces, allFailingToSync.workspaces), this)
                appendLine(quantityString(R.plurals.projects, allFailingToSync.projects), this)
                appendLine(quantityString(R.plurals.clients, allFailingToSync.clients), this)
                appendLine(quantityString(R.plurals.tags, allFailingToSync.tags), this)
            }

            // The notification is built before the permission check, so the message is assembled
            // even when it will not be shown.
            val notification: Notification = preferences.getNotificationBuilderForChannel(TogglNotificationChannel.SyncFailedWarnings).run {
                setSmallIcon(R.drawable.ic_running)
                setContentText(message)
                setContentIntent(context.openAppPendingIntent)
                build()
            }
            // The message is logged even when notification permission is missing.
            Timber.tag("SyncFailure")
            Timber.d(message)

            if (permissionChecker.hasNotificationPermission()) {
                notificationManager.notify(SYNC_FAILURE_NOTIFICATION_ID, notification)
            }
        } else {
            // This covers an empty set or a connected device. With failures while connected,
            // nothing is cancelled.
            onSyncStarted(allFailingToSync)
        }
    }

    /**
     * Returns null for an empty collection so its line is skipped. The size picks the plural form
     * and also fills the format argument.
     */
    private fun quantityString(@PluralsRes id: Int, collection: Collection<*>): String? {
        return if (collection.isEmpty()) null else context.resources.getQuantityString(id, collection.size, collection.size)
    }

    /**
     * A two-argument helper, so appendLine(text, this) inside buildString calls this method rather
     * than StringBuilder's own. Null text appends nothing.
     */
    private fun appendLine(text: String?, builder: StringBuilder) {
        if (text != null) {
            builder.appendLine(text)
        }
    }
}
