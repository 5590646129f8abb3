/*
 * Builds platform Notification objects for time-entry invitations and for the timer, each starting
 * from a builder that NotificationBuilder.createNotification returns for a given channel.
 * Invitation notifications take their body from buildInvitationText, and the group variant feeds
 * one such text per invitation into a v_2 object. Timer notifications read a TimerState, and the
 * running one renders a live chronometer plus details through createTimerRemoteViews and
 * getTimerDescription. Every action and dismissal is a broadcast PendingIntent to
 * WidgetsEventsBroadcastReceiver made by createBroadcastPendingIntent, told apart by its action
 * string and, for invitations, by server ids in the extras.
 */
package app.widgets.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.widget.RemoteViews
import app.ui.frozen.applySpan
import app.timeentry2.TimeEntryInvitation
import c2.s_2
import c2.u_2
import c2.v_2
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import intents.getBundlePendingIntent
import intents.getTimeEntryPendingIntent
import k2.d_2
import notifications.NotificationBuilder
import notifications.NotificationChannel
import repository.WidgetRepository.TimerState
import java.time.OffsetDateTime
import kotlin.random.Random

/**
 * Returns null for an empty or single-element list, so only two or more invitations produce a
 * combined notification.
 */
fun createInvitationsGroupNotification(notificationBuilder: NotificationBuilder, context: Context, timeEntryInvitationList: ArrayList<TimeEntryInvitation>): Notification? {
    if (timeEntryInvitationList.size <= 1) return null
    val startTimes = timeEntryInvitationList.map { it.invitationTimeEntryBlueprint.startTime }.filterNotNull()
    // Takes the first non-null start time in list order, e.g. starts [null, 9:00, 8:00] give 9:00;
    // if there are none, notification.when is left untouched and builder.k is set to false.
    val nearestStartTime = startTimes.firstOrNull()
    // The count goes into the string resource as text, so three invitations format with "3".
    val summary = context.getString(R.string.time_entry_invitation_group_notification_content, timeEntryInvitationList.size.toString())
    val bigTextStyle = v_2()
    bigTextStyle.b = s_2.c(summary)
    bigTextStyle.c = s_2.c(summary)
    bigTextStyle.d = true
    // Yields one styled text per invitation in list order, so the bold spans from
    // buildInvitationText carry into each entry.
    timeEntryInvitationList.map {
        buildInvitationText(context, it)
    }.forEach {
        bigTextStyle.e.add(s_2.c(it))
    }
    val builder = notificationBuilder.createNotification(NotificationChannel.InvitationNotifications)
    val notification = builder.C
    notification.icon = R.drawable.ic_notification
    builder.n = "toggl-track-invitation-notifications"
    builder.o = true
    builder.e = s_2.c(context.getString(R.string.time_entry_invitation_notification_title))
    builder.f = s_2.c(summary)
    builder.r(bigTextStyle)
    builder.g = getBundlePendingIntent(context, null)
    if (nearestStartTime != null) notification.`when` = nearestStartTime.toInstant().toEpochMilli()
    builder.k = nearestStartTime != null
    // Dismissal sends every server id, e.g. longArrayOf(11, 12, 13), under InvitationIds, which is
    // the same key and LongArray type that the single notification fills with one element, so both
    // dismiss paths share one extras format.
    val invitationIds = timeEntryInvitationList.map { it.serverId.value }.toLongArray()
    notification.deleteIntent = createBroadcastPendingIntent(context, "DismissTimeEntryInvitationFromNotificationAction", d_2.a(Pair("InvitationIds", invitationIds)))
    return builder.b()
}

fun createInvitationNotification(
    notificationBuilder: NotificationBuilder,
    context: Context,
    invitation: TimeEntryInvitation
): Notification {
    val startTime = invitation.invitationTimeEntryBlueprint.startTime
    val invitationText = buildInvitationText(context, invitation)
    val builder = notificationBuilder.createNotification(NotificationChannel.InvitationNotifications)
    val notification = builder.C
    notification.icon = R.drawable.ic_notification
    builder.n = "toggl-track-invitation-notifications"
    builder.e = s_2.c(context.getString(R.string.time_entry_invitation_notification_title))
    builder.f = s_2.c(invitationText)
    if (startTime != null) notification.`when` = startTime.toInstant().toEpochMilli()
    builder.k = startTime != null
    builder.g = getBundlePendingIntent(context, null)
    // Accept and decline carry the same InvitationId extra and differ only in their action string,
    // which by itself keeps their Intents distinct.
    builder.a(
        0,
        context.getString(R.string.accept),
        createBroadcastPendingIntent(
            context,
            "AcceptTimeEntryInvitationFromNotificationAction",
            d_2.a(
                Pair("InvitationId", invitation.serverId.value)
            )
        )
    )
    builder.a(
        0,
        context.getString(R.string.decline),
        createBroadcastPendingIntent(
            context,
            "DeclineTimeEntryInvitationFromNotificationAction",
            d_2.a(
                Pair("InvitationId", invitation.serverId.value)
            )
        )
    )
    notification.deleteIntent = createBroadcastPendingIntent(
        context,
        "DismissTimeEntryInvitationFromNotificationAction",
        d_2.a(
            Pair("InvitationIds", longArrayOf(invitation.serverId.value))
        )
    )
    return builder.b()
}

fun buildInvitationText(
    context: Context,
    timeEntryInvitation: TimeEntryInvitation
): SpannedString {
    // A blank or whitespace-only description becomes the no_description string, and that
    // replacement is the value both formatted into the text and later bolded, so the two steps use
    // the same string.
    val cleanedUpTimeEntryDescription = timeEntryInvitation.invitationTimeEntryBlueprint.description.let {
        if (it.isBlank()) context.getString(R.string.no_description) else it
    }
    val invitationText =
        SpannableStringBuilder().apply {
            append(
                context.getString(
                    R.string.time_entry_invitation_notification_text,
                    timeEntryInvitation.sharedByName,
                    cleanedUpTimeEntryDescription,
                )
            )
            applySpan(
                this,
                StyleSpan(Typeface.BOLD),
                timeEntryInvitation.sharedByName,
                false
            )
            applySpan(
                this,
                StyleSpan(Typeface.BOLD),
                cleanedUpTimeEntryDescription,
                true
            )
        }
    return SpannedString(invitationText)
}

fun createRunningTimerNotification(
    notificationBuilder: NotificationBuilder,
    context: Context,
    timerState: TimerState
): Notification {
    val builder = notificationBuilder.createNotification(NotificationChannel.RunningTimerNotifications)
    val notification = builder.C
    // toEpochSecond drops sub-second precision, so a start at 1,700,000,005.750 s becomes
    // 1,700,000,005,000 ms.
    notification.`when` = timerState.startTime.toEpochSecond() * 1000
    // On the platform, FLAG_ONLY_ALERT_ONCE means that posting again under the same id does not
    // alert again, which matters because TimerNotificationsUpdater re-posts under one fixed id.
    builder.i(Notification.FLAG_ONLY_ALERT_ONCE, true)
    builder.a(
        0,
        context.getString(R.string.stop_button_label),
        createBroadcastPendingIntent(context, "StopRunningTimeEntryFromTimeEntryNotificationAction", null)
    )
    notification.icon = R.drawable.ic_notification_running
    builder.g = getTimeEntryPendingIntent(context, timerState.timeEntryId.value)
    builder.r(u_2())
    // Small and big content are built separately from their own layouts but from the same timer
    // state, so both show the same chronometer base and details text.
    builder.u = createTimerRemoteViews(context, R.layout.widget_notification_small_content, timerState)
    builder.v = createTimerRemoteViews(context, R.layout.widget_notification_big_content, timerState)
    return builder.b()
}

fun createTimerNotification(
    notificationBuilder: NotificationBuilder,
    context: Context,
    timerState: TimerState?
): Notification {
    val builder = notificationBuilder.createNotification(NotificationChannel.TimerNotifications)
    builder.C.icon = R.drawable.ic_notification_not_running
    builder.a(
        0,
        context.getString(R.string.new_entry_button_label),
        createBroadcastPendingIntent(context, "StartTimeEntryFromTimeEntryNotificationAction", null)
    )
    // Content counts as present when the description, project, tags or task is set. A null state,
    // or one with all four empty, falls to the else branch, while a timer with only tags still
    // gets the continue broadcast and the no_description text.
    if (timerState != null && (timerState.description.isNotBlank() || timerState.project != null || timerState.tags.isNotEmpty() || timerState.task != null)) {
        val cleanedUpTimeEntryDescription = timerState.description.let {
            if (it.isBlank()) context.getString(R.string.no_description) else it
        }
        builder.f = s_2.c("$cleanedUpTimeEntryDescription\n${getTimerDescription(timerState, context)}")
        builder.e = s_2.c(context.getString(R.string.not_recording_notification_title))
        builder.a(
            0,
            context.getString(R.string.continue_),
            createBroadcastPendingIntent(context, "ContinueTimeEntryFromTimeEntryNotificationAction", null)
        )
        // builder.g gets the time-entry PendingIntent only when content exists, and the empty
        // branch does not assign it.
        builder.g = getTimeEntryPendingIntent(context, timerState.timeEntryId.value)
    } else {
        builder.e = s_2.c(context.getString(R.string.no_recent_entry_notification_title))
    }
    return builder.b()
}

/**
 * Intents that differ only in extras count as the same PendingIntent, and without an update flag
 * getBroadcast returns the earlier one with its old extras. A random request code per call makes
 * it unlikely that, e.g., two invitations' accept actions share one. FLAG_IMMUTABLE keeps the
 * extras from being changed by whoever sends it.
 */
fun createBroadcastPendingIntent(context: Context, action: String, bundle: Bundle?): PendingIntent {
    val intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java).apply {
        setAction(action)
        bundle?.let {
            putExtras(it)
        }
    }
    return PendingIntent.getBroadcast(context, Random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Joins names with ": " in project, task, client order, e.g. "Web: Design: Acme", or "Web: Acme"
 * with no task. With no project, the task and client are ignored and no_project_label is returned.
 */
fun getTimerDescription(timerState: TimerState, context: Context) = timerState.project?.run {
    val sb = StringBuilder(name)
    timerState.task?.run { sb.append(": $name") }
    timerState.client?.run { sb.append(": $name") }
    sb.toString()
} ?: context.getString(R.string.no_project_label)

fun createTimerRemoteViews(
    context: Context,
    layout: Int,
    timerState: TimerState
): RemoteViews {
    val cleanedUpDescription = timerState.description.let {
        if (it.isBlank()) context.getString(R.string.no_description) else it
    }

    val timerProjectClientTaskDescription = getTimerDescription(timerState, context)

    // Chronometer example: a wall-clock start of 1,000,000 ms, a current time of 1,060,000 ms and
    // an elapsedRealtime of 500,000 ms give a base of 1,000,000 − 560,000 = 440,000, so the
    // counter shows 500,000 − 440,000 = 60,000 ms, one minute.
    val remoteViews = RemoteViews(context.packageName, layout)
    // The chronometer base is measured on the elapsed-realtime clock, so shift the wall-clock start time onto it
    remoteViews.setChronometer(
        R.id.notification_timer,
        timerState.startTime.toInstant().toEpochMilli() - (OffsetDateTime.now().toInstant().toEpochMilli() - SystemClock.elapsedRealtime()),
        context.getString(R.string.time_entry_clock_format),
        true
    )

    // The details text has two lines: the description (or no_description), then the project line
    // from getTimerDescription.
    remoteViews.setTextViewText(
        R.id.notification_details,
        "$cleanedUpDescription\n$timerProjectClientTaskDescription"
    )

    return remoteViews
}
