/*
 * Keeps the system's invitation notifications in step with the pending time entry invitations, all
 * posted under one tag. It reads stored preferences and account state, posts a summary plus one
 * notification per invitation, and cancels any tagged notification left over from an earlier run.
 * Errors of any kind are caught at the end.
 */
package app.widgets.notifications

import android.app.NotificationManager
import android.content.Context
import app.timeentry2.TimeEntryInvitation
import flows.first
import notifications.NotificationBuilder
import repository.Repository
import tj.a_2

class InvitationNotificationsUpdater(
    private val repository: Repository,
    private val eventsSource: NotificationBuilder,
    private val notificationManager: NotificationManager
) {
    suspend fun updateInvitationNotifications(applicationContext: Context) {
        try {

            // With no templates the method returns before touching any notification, so existing
            // ones stay as they are.
            if (repository.fetchTemplates() == null) {
                return
            }

            val currentUserPreferences = repository.reportFlow.first()
            val listNotificationId = 1011
            val tag = "InvitationNotifications"

            // This snapshot is taken before anything is posted, so the cleanup at the end only
            // sees notifications from earlier runs.
            val activeInvitationNotifications = notificationManager.activeNotifications
                .filter { it.tag == tag }

            // When the setting is off, every tagged notification is removed, the summary included.
            if (!currentUserPreferences.timeEntryInvitationsNotificationEnabled) {
                activeInvitationNotifications
                    .forEach { notificationManager.cancel(it.tag, it.id) }
                return
            }

            val accountStateInvitations = repository.accountState.first()

            val pendingInvitations = accountStateInvitations
                .filter { !it.notificationDismissed }

            val summary = eventsSource.createSummaryNotification(
                applicationContext,
                pendingInvitations
            )

            // The summary always uses id 1011 under the shared tag, so each run overwrites the
            // previous summary.
            summary?.let { notificationManager.notify(tag, listNotificationId, it) }

            val pendingInvitationsShort =
                pendingInvitations.sortedWith(InvitationTimeComparator())

            pendingInvitationsShort.forEach { invitation ->
                val notification = eventsSource.createInvitationNotification(
                    applicationContext,
                    invitation
                )
                // The id is derived from the invitation's server id, so reposting the same
                // invitation updates its notification, and the cleanup below matches on the same
                // value.
                notificationManager.notify(tag, invitation.serverId.value.toInt(), notification)
            }

            // Notifications shown before this update whose invitation is no longer pending
            val invitationNotifications = activeInvitationNotifications.filter { notif ->
                if (pendingInvitationsShort.isNotEmpty()) {
                    // A leftover notification is stale when no pending invitation has its id. For
                    // example, with pending ids 5 and 7 and active ids 1011, 5 and 9, only 9 is
                    // cancelled, because the summary is excluded below.
                    pendingInvitationsShort.none { invitation ->
                        (notif.id == invitation.serverId.value.toInt())
                    }
                } else {
                    // With nothing pending, every earlier notification except the summary counts
                    // as stale.
                    true
                }
            }
                .filter { it.id != listNotificationId }

            invitationNotifications.forEach {
                notificationManager.cancel(it.tag, it.id)
            }
        } catch (e: Exception) {
            a_2.a.m("InvitationNotifications")
            a_2.a.c(e)
        }
    }

    /**
     * Orders invitations by the blueprint start time, earliest first. sortedWith is stable, so
     * invitations with equal start times keep their order.
     */
    private class InvitationTimeComparator : Comparator<TimeEntryInvitation> {
        override fun compare(o1: TimeEntryInvitation, o2: TimeEntryInvitation): Int {
            return compareValues(
                o1.invitationTimeEntryBlueprint.startTime,
                o2.invitationTimeEntryBlueprint.startTime
            )
        }
    }
}
