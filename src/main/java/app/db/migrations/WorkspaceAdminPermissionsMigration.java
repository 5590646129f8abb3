/*
 * Upgrades 32 to 33 by adding two nullable integer columns to workspaces, one about creating
 * projects and one about creating tags, then runs the supplied spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkspaceAdminPermissionsMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public WorkspaceAdminPermissionsMigration(AutoMigrationSpec postMigration) {
        super(32, 33);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // With no default and no NOT NULL, existing workspaces hold NULL in both columns until
        // written.
        db.execSQL(
                "ALTER TABLE `workspaces` ADD COLUMN `onlyAdminsMayCreateProjects` INTEGER DEFAULT NULL"
        );
        db.execSQL(
                "ALTER TABLE `workspaces` ADD COLUMN `onlyAdminsMayCreateTags` INTEGER DEFAULT NULL"
        );
        // The hook runs after both columns exist, so it sees the complete schema.
        postMigration.onPostMigrate(db);
    }
}
