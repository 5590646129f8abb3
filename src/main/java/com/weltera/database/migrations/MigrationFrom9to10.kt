/*
 * Adds the project_user_privileges table for schema 10, allowing at most one row per project,
 * together with the unique indexes its foreign key relies on. No existing rows are copied or
 * changed.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom9to10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `project_user_privileges` (" +
                "`serverId` INTEGER NOT NULL, " +
                "`projectId` INTEGER NOT NULL, " +
                "`manager` INTEGER NOT NULL, " +
                "PRIMARY KEY(`serverId`), " +
                "FOREIGN KEY(`projectId`) REFERENCES `projects`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")",
        )
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_user_privileges_projectId` ON `project_user_privileges` (`projectId`)")
        // SQLite requires the parent column of a foreign key to be unique, so projects.serverId
        // gets a unique index. Rows whose serverId is null do not collide with each other.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_projects_serverId` ON `projects` (`serverId`)")
    }
}
