/*
 * Upgrades 33 to 34 by adding a required text role column to workspaces, then runs the supplied
 * spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkspaceRoleMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public WorkspaceRoleMigration(AutoMigrationSpec postMigration) {
        super(33, 34);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Every existing workspace gets 'User', since NOT NULL on an added column needs a non-null
        // default.
        db.execSQL("ALTER TABLE `workspaces` ADD COLUMN `role` TEXT NOT NULL DEFAULT 'User'");
        postMigration.onPostMigrate(db);
    }
}
