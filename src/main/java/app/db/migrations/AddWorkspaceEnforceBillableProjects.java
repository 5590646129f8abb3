/*
 * Moves the schema from version 49 to 50 by adding a nullable integer column to workspaces, then
 * calls the supplied spec's post-migrate hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddWorkspaceEnforceBillableProjects extends Migration {

    public final AutoMigrationSpec next;

    public AddWorkspaceEnforceBillableProjects(AutoMigrationSpec next) {
        super(49, 50);
        this.next = next;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Existing workspace rows hold NULL in this column until written.
        db.execSQL("ALTER TABLE `workspaces` ADD COLUMN `enforceBillableProjects` INTEGER DEFAULT NULL");

        next.onPostMigrate(db);
    }
}
