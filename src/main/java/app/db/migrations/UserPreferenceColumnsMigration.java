/*
 * Adds two users columns with non-null defaults for the given version range, and runs no
 * post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UserPreferenceColumnsMigration extends Migration {
    public UserPreferenceColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Existing users get 'PomodoroOnly'; the default is required because the column is NOT
        // NULL.
        db.execSQL(
                "ALTER TABLE `users` ADD COLUMN `promptRunningTimeEntryOverrideMode` TEXT NOT NULL DEFAULT 'PomodoroOnly'"
        );
        // Existing users start with 1 in this integer column, again required by NOT NULL.
        db.execSQL(
                "ALTER TABLE `users` ADD COLUMN `showQRScanner` INTEGER NOT NULL DEFAULT 1"
        );
    }
}
