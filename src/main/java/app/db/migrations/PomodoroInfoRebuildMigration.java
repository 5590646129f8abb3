/*
 * Rebuilds pomodoro_info under a fresh table definition for the given version range: create
 * _new_pomodoro_info, copy every row, drop the old table, rename the copy, recreate the eight
 * indexes, then verify foreign keys. The focus and break time entries each carry a workspace,
 * project and task reference. Deleting a workspace deletes the row, deleting a project or task
 * sets the reference to NULL, and key updates cascade to all six references.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.MigrationHelper;

public final class PomodoroInfoRebuildMigration extends Migration {
    public PomodoroInfoRebuildMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // The four statements only work in this order: rows must be copied before the drop, and
        // the rename needs the original name freed. INSERT ... SELECT maps columns by position, so
        // both lists name the same sixteen columns in the same order; reordering one side alone
        // would put values in the wrong columns.
        MigrationHelper.execAll(
                db,
                "CREATE TABLE IF NOT EXISTS `_new_pomodoro_info` (`breakStartTime` INTEGER, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `focusTimeEntry_rawId` INTEGER, `focusTimeEntry_description` TEXT, `focusTimeEntry_billable` INTEGER, `focusTimeEntry_tagIds` TEXT, `focusTimeEntry_workspace_rawId` INTEGER, `focusTimeEntry_project_rawId` INTEGER, `focusTimeEntry_task_rawId` INTEGER, `breakTimeEntry_rawId` INTEGER, `breakTimeEntry_description` TEXT, `breakTimeEntry_billable` INTEGER, `breakTimeEntry_tagIds` TEXT, `breakTimeEntry_workspace_rawId` INTEGER, `breakTimeEntry_project_rawId` INTEGER, `breakTimeEntry_task_rawId` INTEGER, FOREIGN KEY(`focusTimeEntry_workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`focusTimeEntry_project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`focusTimeEntry_task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`breakTimeEntry_workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`breakTimeEntry_project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`breakTimeEntry_task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE SET NULL )",
                "INSERT INTO `_new_pomodoro_info` (`breakStartTime`,`rawId`,`focusTimeEntry_rawId`,`focusTimeEntry_description`,`focusTimeEntry_billable`,`focusTimeEntry_tagIds`,`focusTimeEntry_workspace_rawId`,`focusTimeEntry_project_rawId`,`focusTimeEntry_task_rawId`,`breakTimeEntry_rawId`,`breakTimeEntry_description`,`breakTimeEntry_billable`,`breakTimeEntry_tagIds`,`breakTimeEntry_workspace_rawId`,`breakTimeEntry_project_rawId`,`breakTimeEntry_task_rawId`) SELECT `breakStartTime`,`rawId`,`focusTimeEntry_rawId`,`focusTimeEntry_description`,`focusTimeEntry_billable`,`focusTimeEntry_tagIds`,`focusTimeEntry_workspace_rawId`,`focusTimeEntry_project_rawId`,`focusTimeEntry_task_rawId`,`breakTimeEntry_rawId`,`breakTimeEntry_description`,`breakTimeEntry_billable`,`breakTimeEntry_tagIds`,`breakTimeEntry_workspace_rawId`,`breakTimeEntry_project_rawId`,`breakTimeEntry_task_rawId` FROM `pomodoro_info`",
                "DROP TABLE `pomodoro_info`",
                "ALTER TABLE `_new_pomodoro_info` RENAME TO `pomodoro_info`"
        );
        // Dropping the old table also removed its indexes, so they are rebuilt against the renamed
        // table; IF NOT EXISTS keeps an index that already exists from raising an error.
        MigrationHelper.execAll(
                db,
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_rawId` ON `pomodoro_info` (`focusTimeEntry_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_workspace_rawId` ON `pomodoro_info` (`focusTimeEntry_workspace_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_project_rawId` ON `pomodoro_info` (`focusTimeEntry_project_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_task_rawId` ON `pomodoro_info` (`focusTimeEntry_task_rawId`)"
        );
        // Mirrors the focus-side indexes so lookups by either entry's raw id, workspace, project
        // or task are indexed.
        MigrationHelper.execAll(
                db,
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_rawId` ON `pomodoro_info` (`breakTimeEntry_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_workspace_rawId` ON `pomodoro_info` (`breakTimeEntry_workspace_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_project_rawId` ON `pomodoro_info` (`breakTimeEntry_project_rawId`)",
                "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_task_rawId` ON `pomodoro_info` (`breakTimeEntry_task_rawId`)"
        );
        // DBUtil.foreignKeyCheck throws if any copied row points at a workspace, project or task
        // rawId that does not exist, failing the migration.
        DBUtil.foreignKeyCheck(db, "pomodoro_info");
    }
}
