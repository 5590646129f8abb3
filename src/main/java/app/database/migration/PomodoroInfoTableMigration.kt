/*
 * Creates the pomodoro_info table, whose optional links to a time entry, workspace, project and
 * task cascade on update and delete, and indexes each of those four link columns. IF NOT EXISTS
 * lets the statements pass on a database that already has them.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class PomodoroInfoTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Because of ON DELETE CASCADE, removing a referenced time entry, workspace, project or
        // task also removes the pomodoro_info row that points at it.
        MigrationHelper.execAll(
            database,
            "CREATE TABLE IF NOT EXISTS `pomodoro_info` (`description` TEXT, `billable` INTEGER NOT NULL, `tagIds` TEXT NOT NULL, `breakStartTime` INTEGER, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `focusTimeEntry_rawId` INTEGER, `workspace_rawId` INTEGER, `project_rawId` INTEGER, `task_rawId` INTEGER, FOREIGN KEY(`focusTimeEntry_rawId`) REFERENCES `time_entries`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_rawId` ON `pomodoro_info` (`focusTimeEntry_rawId`)",
            "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_workspace_rawId` ON `pomodoro_info` (`workspace_rawId`)",
            "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_project_rawId` ON `pomodoro_info` (`project_rawId`)"
        )
        // The task_rawId index is created by a separate execSQL call after the other three,
        // completing one index per foreign key.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_task_rawId` ON `pomodoro_info` (`task_rawId`)")
    }
}
