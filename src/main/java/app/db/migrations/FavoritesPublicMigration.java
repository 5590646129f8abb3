package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 37 to 38. Existing favorites get 0 because the column is NOT NULL.
 */
public final class FavoritesPublicMigration extends b_2 {
    public final a_2 postMigration;

    public FavoritesPublicMigration(a_2 postMigration) {
        super(37, 38);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `favorites` ADD COLUMN `public` INTEGER NOT NULL DEFAULT 0");
        // Runs after the column is added.
        postMigration.a(db);
    }
}
