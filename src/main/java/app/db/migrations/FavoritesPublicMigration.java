/*
 * Upgrades 37 to 38 by adding an integer public column to favorites, then runs the supplied spec's
 * post-migration hook on the same database.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FavoritesPublicMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public FavoritesPublicMigration(AutoMigrationSpec postMigration) {
        super(37, 38);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Every existing favorite reads 0 from the default, which NOT NULL requires.
        db.execSQL("ALTER TABLE `favorites` ADD COLUMN `public` INTEGER NOT NULL DEFAULT 0");
        postMigration.onPostMigrate(db);
    }
}
