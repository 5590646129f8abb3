/*
 * Upgrades 42 to 43 by adding a text permissions column to six tables (time_entries, projects,
 * workspaces, clients, tags, organizations) and two nullable integer columns to users, in two
 * groups of four statements, then runs the supplied spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.MigrationHelper;

public final class PermissionsColumnsMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public PermissionsColumnsMigration(AutoMigrationSpec postMigration) {
        super(42, 43);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Each permissions column defaults to '' so NOT NULL holds for rows already present.
        MigrationHelper.execAll(db,
                               "ALTER TABLE `time_entries` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `projects` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `workspaces` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `clients` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        // The two users columns have no NOT NULL and default to NULL, so existing users read NULL
        // until written.
        MigrationHelper.execAll(db,
                               "ALTER TABLE `tags` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `users` ADD COLUMN `lastAuthorizationUpdateAt` INTEGER DEFAULT NULL",
                               "ALTER TABLE `users` ADD COLUMN `currentAuthorizationUpdatedAt` INTEGER DEFAULT NULL",
                               "ALTER TABLE `organizations` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        // The hook runs after both groups, so it sees all eight new columns.
        postMigration.onPostMigrate(db);
    }
}
