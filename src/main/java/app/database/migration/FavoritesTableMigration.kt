/*
 * Creates the favorites table and one index on each of its three foreign-key columns when Room
 * upgrades across the given version range. Every statement uses IF NOT EXISTS, so a database that
 * already has the table or an index passes through without error.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class FavoritesTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Deleting a referenced project or task sets projectId or taskId to NULL instead of
        // removing the favorite, and rawId is assigned by AUTOINCREMENT.
        MigrationHelper.execAll(
            database,
            "CREATE TABLE IF NOT EXISTS `favorites` (`serverId` INTEGER, `description` TEXT, `billable` INTEGER NOT NULL, `projectId` INTEGER, `taskId` INTEGER, `tagIds` TEXT NOT NULL, `workspaceId` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`taskId`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "CREATE INDEX IF NOT EXISTS `index_favorites_projectId` ON `favorites` (`projectId`)",
            "CREATE INDEX IF NOT EXISTS `index_favorites_workspaceId` ON `favorites` (`workspaceId`)",
            "CREATE INDEX IF NOT EXISTS `index_favorites_taskId` ON `favorites` (`taskId`)",
        )
    }
}
