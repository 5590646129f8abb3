package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 43 to 44 and adds `permissions` to `favorites` with the same NOT NULL '' default as
 * the other tables.
 */
public final class FavoritesPermissionsMigration extends b_2 {
    public final a_2 postMigration;

    public FavoritesPermissionsMigration(a_2 postMigration) {
        super(43, 44);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `favorites` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        // Runs after the column is added.
        postMigration.a(db);
    }
}
