/*
 * Adds three new tables for external calendars: integrations, the calendars under each
 * integration, and the events in each calendar. Each table is keyed by serverId, and each child
 * refers to its parent's serverId, so the tables are created parent first. No existing table or
 * row is changed.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom5to6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `external_calendar_integrations` (" +
                "`serverId` INTEGER NOT NULL, " +
                "`email` TEXT NOT NULL, " +
                "`provider` TEXT NOT NULL, " +
                "PRIMARY KEY(`serverId`))"
        )
        // defaultWorkspaceId, defaultProjectId and defaultPlannedTaskId are plain nullable
        // integers with no foreign key, so the database does not check that they point at existing
        // rows.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `external_calendars` (" +
                "`serverId` INTEGER NOT NULL, " +
                "`calendarIntegrationId` INTEGER NOT NULL, " +
                "`externalId` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`selected` INTEGER NOT NULL, " +
                "`remindTracking` INTEGER NOT NULL, " +
                "`defaultWorkspaceId` INTEGER, " +
                "`defaultProjectId` INTEGER, " +
                "`defaultPlannedTaskId` INTEGER, " +
                "`foregroundColor` TEXT, " +
                "`backgroundColor` TEXT, " +
                "`needsSync` INTEGER NOT NULL, " +
                "PRIMARY KEY(`serverId`), " +
                "FOREIGN KEY(`calendarIntegrationId`) " +
                "REFERENCES `external_calendar_integrations`(`serverId`) ON UPDATE NO ACTION ON DELETE SET NULL )"
        )
        // An index on the foreign key column lets SQLite find a parent's child rows without
        // scanning the whole table when the parent is deleted.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_external_calendars_calendarIntegrationId` ON `external_calendars` (`calendarIntegrationId`)")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `external_calendar_events` (" +
                "`serverId` INTEGER NOT NULL, " +
                "`calendarId` INTEGER NOT NULL, " +
                "`externalId` TEXT NOT NULL, " +
                "`htmlLink` TEXT, `iCalUid` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`startTime` INTEGER NOT NULL, " +
                "`endTime` INTEGER NOT NULL, " +
                "`foregroundColor` TEXT, " +
                "`backgroundColor` TEXT, " +
                "PRIMARY KEY(`serverId`), " +
                "FOREIGN KEY(`calendarId`) REFERENCES `external_calendars`(`serverId`) ON UPDATE NO ACTION ON DELETE SET NULL )"
        )
        // Same reason as the calendars index: events are found by calendarId without a full table
        // scan.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_external_calendar_events_calendarId` ON `external_calendar_events` (`calendarId`)")
    }
}
