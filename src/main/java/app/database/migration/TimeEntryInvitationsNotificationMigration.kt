/*
 * After Room's schema changes, copies timeEntryInvitationsNotificationEnabled_current into its
 * _backup and sets its _status to 'SyncNeeded' on every users row, as
 * MarkSettingsSyncNeededMigration does for other settings.
 */
package app.database.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class TimeEntryInvitationsNotificationMigration : AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("UPDATE users SET timeEntryInvitationsNotificationEnabled_backup = timeEntryInvitationsNotificationEnabled_current")
        db.execSQL("UPDATE users SET timeEntryInvitationsNotificationEnabled_status = 'SyncNeeded'")
    }
}
