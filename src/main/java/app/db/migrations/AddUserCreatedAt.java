/*
 * Adds a nullable createdAt integer column to users; unlike the other migrations here, the version
 * range comes from the caller and no post-migrate hook runs.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddUserCreatedAt extends Migration {

    public AddUserCreatedAt(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `users` ADD COLUMN `createdAt` INTEGER DEFAULT NULL");
    }
}
