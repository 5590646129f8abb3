/*
 * Rebuilds the users table to a fixed set of columns, or, for any other selector value, adds
 * tables for team members and user groups. The version constructor argument picks the branch
 * independently of the start and end versions. Branch 0 creates a copy, moves the rows, drops the
 * old table, renames the copy, and then restores the workspace index that DROP TABLE removed. The
 * other branch only creates new tables and their indexes and leaves existing data untouched.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

/**
 * A version of 0 selects the users rebuild and every other value selects the team tables, so the
 * caller decides which step an instance performs.
 */
class UserTeamMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int
) : Migration(startVersion, endVersion) {
    /**
     * Statement errors propagate out of migrate, and Room checks the final schema against the
     * entities, so the column definitions must match them exactly.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when(version) {
            // The copy lists each column in the same order on both sides, and any old users column
            // missing from that list is lost when the old table is dropped. Because most copied
            // columns are NOT NULL in users_new, the INSERT fails if an old row holds NULL in any
            // of them, for example twentyFourHourClockEnabled_current or dateFormat_current.
            0 -> {
                // Rebuild the users table with the new schema, copying the existing rows.
                MigrationHelper.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS users_new (`serverId` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER NOT NULL, `twentyFourHourClockEnabled_backup` INTEGER NOT NULL, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER NOT NULL, `groupSimilarTimeEntriesEnabled_backup` INTEGER NOT NULL, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT NOT NULL, `dateFormat_backup` TEXT NOT NULL, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT NOT NULL, `durationFormat_backup` TEXT NOT NULL, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                    "INSERT INTO users_new (`serverId`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, `name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, `defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, `twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, `dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, `smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, `timezone_backup`, `timezone_status`) SELECT `serverId`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, `name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, `defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, `twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, `dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, `smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, `timezone_backup`, `timezone_status` FROM users",
                    "DROP TABLE users",
                    "ALTER TABLE users_new RENAME TO users"
                )
                // We recreate the index as well
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")
            }
            else -> {
                // Both tables use a composite primary key of the id and workspaceId, so the same
                // teamMemberId or userGroupId can exist once in each workspace. Deleting a
                // workspace deletes its members and groups through ON DELETE CASCADE. Each table
                // gets its CREATE TABLE before any index that refers to it.
                MigrationHelper.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `team_members` (`teamMemberId` INTEGER NOT NULL, `workspaceId` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `activeStatus` TEXT NOT NULL, `groups` TEXT NOT NULL, PRIMARY KEY(`teamMemberId`, `workspaceId`), FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE INDEX IF NOT EXISTS `index_team_members_teamMemberId` ON `team_members` (`teamMemberId`)",
                    "CREATE INDEX IF NOT EXISTS `index_team_members_workspaceId` ON `team_members` (`workspaceId`)",
                    "CREATE TABLE IF NOT EXISTS `user_groups` (`userGroupId` INTEGER NOT NULL, `workspaceId` INTEGER NOT NULL, `name` TEXT NOT NULL, `userIds` TEXT NOT NULL, PRIMARY KEY(`userGroupId`, `workspaceId`), FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                )
                // The user_groups indexes must follow its CREATE TABLE above. IF NOT EXISTS lets
                // these statements skip indexes that are already present.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_groups_userGroupId` ON `user_groups` (`userGroupId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_groups_workspaceId` ON `user_groups` (`workspaceId`)")
            }
        }
    }
}
