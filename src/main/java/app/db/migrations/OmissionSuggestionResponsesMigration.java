/*
 * Creates the omission_suggestion_responses table for whatever version range the caller passes,
 * and runs no post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OmissionSuggestionResponsesMigration extends Migration {
    public OmissionSuggestionResponsesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS turns a repeat run into a no-op instead of an error, and AUTOINCREMENT
        // stops ids of deleted rows from being reused.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `omission_suggestion_responses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sourceEventText` TEXT NOT NULL, `wasAccepted` INTEGER NOT NULL)"
        );
    }
}
