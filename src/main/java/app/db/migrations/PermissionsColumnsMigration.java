package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;
import t5.h_2;

/**
 * Runs from 42 to 43 and adds `permissions` to six tables plus two nullable timestamps on `users`.
 */
public final class PermissionsColumnsMigration extends b_2 {
    public final a_2 postMigration;

    public PermissionsColumnsMigration(a_2 postMigration) {
        super(42, 43);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        // `permissions` is NOT NULL with a default of '', so existing rows are filled and no row
        // ever holds NULL there.
        h_2.a(db,
                               "ALTER TABLE `time_entries` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `projects` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `workspaces` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `clients` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        // The two `users` timestamps have DEFAULT NULL, so existing users start without a value.
        h_2.a(db,
                               "ALTER TABLE `tags` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''",
                               "ALTER TABLE `users` ADD COLUMN `lastAuthorizationUpdateAt` INTEGER DEFAULT NULL",
                               "ALTER TABLE `users` ADD COLUMN `currentAuthorizationUpdatedAt` INTEGER DEFAULT NULL",
                               "ALTER TABLE `organizations` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        // Runs only after all eight columns are added.
        postMigration.a(db);
    }
}
