/*
 * Moves the schema from version 48 to 49 by adding five nullable integer columns for time entry
 * constraints to workspaces, then calls the supplied spec's post-migrate hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.MigrationHelper;

public final class AddWorkspaceTimeEntryConstraints extends Migration {

    public final AutoMigrationSpec next;

    public AddWorkspaceTimeEntryConstraints(AutoMigrationSpec next) {
        super(48, 49);
        this.next = next;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // SQLite's ALTER TABLE adds one column per statement, hence one string per column.
        MigrationHelper.execAll(
            db,
            "ALTER TABLE `workspaces` ADD COLUMN `te_constraints_enabled` INTEGER DEFAULT NULL",
            "ALTER TABLE `workspaces` ADD COLUMN `te_constraints_projectPresent` INTEGER DEFAULT NULL",
            "ALTER TABLE `workspaces` ADD COLUMN `te_constraints_taskPresent` INTEGER DEFAULT NULL",
            "ALTER TABLE `workspaces` ADD COLUMN `te_constraints_tagPresent` INTEGER DEFAULT NULL"
        );

        // Fifth column, added by a direct call after the helper returns; the hook below runs only
        // after it.
        db.execSQL("ALTER TABLE `workspaces` ADD COLUMN `te_constraints_descriptionPresent` INTEGER DEFAULT NULL");

        next.onPostMigrate(db);
    }
}
