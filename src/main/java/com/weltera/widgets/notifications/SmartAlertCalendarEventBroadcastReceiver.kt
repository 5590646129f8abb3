/*
 * Handles a calendar alert broadcast. It adds the alert's data URI to the saved set of scheduled
 * alert URIs, then posts a smart reminder notification that shows the intent's description. The
 * notification has two actions, each a one-shot broadcast to the widgets events receiver. Each
 * action keeps the incoming extras and adds its own action name and the notification id.
 */
package com.weltera.widgets.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weltera.widgets.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import com.weltera.repository.SmartAlertsRepository

@AndroidEntryPoint(android.content.BroadcastReceiver::class)
class SmartAlertCalendarEventBroadcastReceiver : Hilt_SmartAlertCalendarEventBroadcastReceiver() {

  @Inject
  lateinit var notificationService: NotificationService

  @Inject
  lateinit var notificationManager: NotificationManager

  @Inject
  lateinit var smartAlertsRepository: SmartAlertsRepository

  companion object {
    /**
     * Passing Random.nextInt() as the getBroadcast request code gives each call its own
     * PendingIntent, so the two actions do not overwrite each other. The notification id travels
     * only as the SystemNotificationId extra.
     */
    private fun createPendingIntent(
      context: Context,
      action: String,
      extras: Bundle?,
      requestCode: Int
    ): PendingIntent =
      Intent(context, WidgetsEventsBroadcastReceiver::class.java).apply {
        // replaceExtras with a null bundle erases all extras, so the action and id are set after
        // it to survive the replacement.
        replaceExtras(extras)
        setAction(action)
        putExtra("SystemNotificationId", requestCode)
      }.let {
        PendingIntent.getBroadcast(
          context,
          Random.nextInt(),
          it,
          PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
      }
  }

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)
    // Intents without data are ignored, and the data URI's string form serves as the alert id.
    intent.data?.apply {
      val alertId = this.toString()
      // runBlocking keeps onReceive from returning until the repository read, the repository write
      // and notify have all finished.
      runBlocking {
        val alertUris: Set<String> = smartAlertsRepository.getSavedScheduledCalendarAlertUris()
        // Set addition makes a repeated alert id leave the stored set unchanged.
        smartAlertsRepository.saveScheduledCalendarAlertUris(alertUris + alertId)

        val description = intent.getStringExtra("Description")
        // The same URI always hashes to the same id, so a repeated alert replaces its earlier
        // notification rather than adding a second one.
        val requestCode = alertId.hashCode()
        val notification = notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.SmartReminders).apply {
          addAction(
            R.drawable.ic_icon_copy_as_time_entry,
            context.getString(R.string.smart_reminder_action_copy_as_new_time_entry),
            createPendingIntent(context, "SmartReminderCopyAsTimeEntryAction", intent.extras, requestCode)
          )
          addAction(
            R.drawable.ic_icon_start_tracking,
            context.getString(R.string.smart_reminder_action_start_new_time_entry),
            createPendingIntent(context, "SmartReminderStartTimeEntryAction", intent.extras, requestCode)
          )
          setContentText(description)
        }.build()
        notificationManager.notify(requestCode, notification)
      }
    }
  }
}
