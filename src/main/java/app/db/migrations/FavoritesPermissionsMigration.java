/*
 * Upgrades schema 43 to 44 by adding a text permissions column to favorites, then passes the same
 * database to the supplied spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FavoritesPermissionsMigration extends Migration {
    /**
     * Used once, at the end of migrate; a null spec makes migrate throw after the column has
     * already been added.
     */
    public final AutoMigrationSpec postMigration;

    public FavoritesPermissionsMigration(AutoMigrationSpec postMigration) {
        super(43, 44);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // NOT NULL on an added column needs the '' default so rows already present stay valid.
        db.execSQL("ALTER TABLE `favorites` ADD COLUMN `permissions` TEXT NOT NULL DEFAULT ''");
        postMigration.onPostMigrate(db);
    }
}
