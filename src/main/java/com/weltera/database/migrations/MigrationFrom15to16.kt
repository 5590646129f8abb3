/*
 * Creates the pomodoro_info table, which ties a focus time entry to an optional workspace, project
 * and task, and indexes each of those four reference columns.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom15to16 : Migration(15, 16) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Every reference is nullable and cascades on both update and delete, so a changed rawId
        // in a parent is written through here, and deleting the parent time entry, workspace,
        // project or task deletes this row too.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `pomodoro_info` (" +
                "`description` TEXT, `billable` INTEGER NOT NULL, " +
                "`tagIds` TEXT NOT NULL, " +
                "`breakStartTime` INTEGER, " +
                "`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`focusTimeEntry_rawId` INTEGER, " +
                "`workspace_rawId` INTEGER, " +
                "`project_rawId` INTEGER, " +
                "`task_rawId` INTEGER, " +
                "FOREIGN KEY(`focusTimeEntry_rawId`) REFERENCES `time_entries`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                "FOREIGN KEY(`workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                "FOREIGN KEY(`project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                "FOREIGN KEY(`task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE )"
        )

        // The four indexes let SQLite find dependent rows during those cascades without scanning
        // pomodoro_info.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_rawId` ON `pomodoro_info` (`focusTimeEntry_rawId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_workspace_rawId` ON `pomodoro_info` (`workspace_rawId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_project_rawId` ON `pomodoro_info` (`project_rawId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_task_rawId` ON `pomodoro_info` (`task_rawId`)")
    }
}
