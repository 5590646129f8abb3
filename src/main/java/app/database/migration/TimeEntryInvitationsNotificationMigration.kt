package app.database.migration

import e5.a_2
import app.sqlite.b_2

/**
 * Applies the same backup-then-mark steps to the invitations notification setting alone.
 */
class TimeEntryInvitationsNotificationMigration : a_2 {

    override fun a(db: b_2) {
        // The backup is copied before the status is set, so the pending value and its backup
        // agree.
        authentication.C("UPDATE users SET timeEntryInvitationsNotificationEnabled_backup = timeEntryInvitationsNotificationEnabled_current")
        authentication.C("UPDATE users SET timeEntryInvitationsNotificationEnabled_status = 'SyncNeeded'")
    }
}
