/*
 * Adds the favorites table at schema version 19, with columns, foreign keys and indices that
 * mirror the DatabaseFavorite entity, so a migrated database has the same shape Room builds for a
 * fresh install.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Create the favorites table and its indices.
internal class MigrationFrom18to19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `favorites` (`serverId` INTEGER, `description` TEXT, `billable` INTEGER NOT NULL, `projectId` INTEGER, `taskId` INTEGER, `tagIds` TEXT NOT NULL, `workspaceId` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`taskId`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        )
        // Each foreign-key column gets its own index so that deletes in projects, workspaces or
        // tasks can find the referencing favorites without scanning the table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_projectId` ON `favorites` (`projectId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_workspaceId` ON `favorites` (`workspaceId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_taskId` ON `favorites` (`taskId`)")
    }
}
