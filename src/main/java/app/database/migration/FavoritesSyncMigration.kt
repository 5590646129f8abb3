/*
 * Moves favorites to a new schema by copy-and-swap. A `_new_favorites` table is created with the
 * target columns, every row is copied across with INSERT ... SELECT, the old table is dropped, the
 * copy is renamed to favorites, and the three foreign-key indexes are built again. The start and
 * end versions come from the caller, so the same steps can be registered at whichever version step
 * needs them.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

/**
 * Rebuilds the favorites table with sync columns (syncStatus, lastSyncErrorMessage,
 * isDeleted_current, isDeleted_backup, isDeleted_status), marking existing rows as InSync.
 */
class FavoritesSyncMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // These four statements depend on running in the listed order. rawId is copied as-is
        // rather than left to AUTOINCREMENT, so each favorite keeps its id. The new NOT NULL sync
        // columns get literal values in the SELECT: 0 for both isDeleted flags and 'InSync' for
        // isDeleted_status. ALTER TABLE ADD COLUMN could not add NOT NULL columns like these
        // without a default.
        MigrationHelper.execAll(
            db,
            "CREATE TABLE IF NOT EXISTS `_new_favorites`\n" +
                "(`serverId` INTEGER,\n" +
                "`description` TEXT,\n" +
                "`billable` INTEGER NOT NULL,\n" +
                "`projectId` INTEGER,\n" +
                "`taskId` INTEGER,\n" +
                "`tagIds` TEXT NOT NULL,\n" +
                "`workspaceId` INTEGER NOT NULL,\n" +
                "`syncStatus` TEXT NOT NULL DEFAULT 'InSync',\n" +
                "`lastSyncErrorMessage` TEXT,\n" +
                "`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "`isDeleted_current` INTEGER NOT NULL,\n" +
                "`isDeleted_backup` INTEGER NOT NULL,\n" +
                "`isDeleted_status` TEXT NOT NULL,\n" +
                "FOREIGN KEY(`projectId`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL,\n" +
                "FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL,\n" +
                "FOREIGN KEY(`taskId`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL \n" +
                ")",
            "INSERT INTO `_new_favorites`\n" +
                "(`serverId`,\n" +
                "`description`,\n" +
                "`billable`,\n" +
                "`projectId`,\n" +
                "`taskId`,\n" +
                "`tagIds`,\n" +
                "`workspaceId`,\n" +
                "`syncStatus`,\n" +
                "`lastSyncErrorMessage`,\n" +
                "`rawId`,\n" +
                "`isDeleted_current`,\n" +
                "`isDeleted_backup`,\n" +
                "`isDeleted_status`\n" +
                ")\n" +
                "SELECT \n" +
                "`serverId`,\n" +
                "`description`,\n" +
                "`billable`,\n" +
                "`projectId`,\n" +
                "`taskId`,\n" +
                "`tagIds`,\n" +
                "`workspaceId`,\n" +
                "'InSync',\n" +
                "null,\n" +
                "`rawId`,\n" +
                "0,\n" +
                "0,\n" +
                "'InSync'\n" +
                "FROM `favorites`",
            "DROP TABLE `favorites`",
            "ALTER TABLE `_new_favorites` RENAME TO `favorites`",
        )
        // DROP TABLE removed the old indexes along with the old table, so the indexes on
        // projectId, workspaceId and taskId are created again on the renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_projectId` ON `favorites` (`projectId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_workspaceId` ON `favorites` (`workspaceId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_taskId` ON `favorites` (`taskId`)")
    }
}
