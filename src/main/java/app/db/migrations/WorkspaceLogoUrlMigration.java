/*
 * Upgrades 40 to 41 by adding a text logoUrl column to workspaces, then runs the supplied spec's
 * post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkspaceLogoUrlMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public WorkspaceLogoUrlMigration(AutoMigrationSpec postMigration) {
        super(40, 41);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // The column allows NULL, yet existing rows get '' from the default rather than NULL.
        db.execSQL("ALTER TABLE `workspaces` ADD COLUMN `logoUrl` TEXT DEFAULT ''");
        postMigration.onPostMigrate(db);
    }
}
