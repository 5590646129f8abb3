/*
 * Upgrades 36 to 37 by adding a nullable text intercomHash column to users, then runs the supplied
 * spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UserIntercomHashMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public UserIntercomHashMigration(AutoMigrationSpec postMigration) {
        super(36, 37);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // With no NOT NULL, existing users simply hold NULL here until a value is written.
        db.execSQL("ALTER TABLE `users` ADD COLUMN `intercomHash` TEXT DEFAULT NULL");
        postMigration.onPostMigrate(db);
    }
}
