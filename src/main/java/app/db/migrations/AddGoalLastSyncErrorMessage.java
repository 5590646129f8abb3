/*
 * Moves the Room schema from version 52 to 53 by adding a nullable text column to goals.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddGoalLastSyncErrorMessage extends Migration {

    public final AutoMigrationSpec next;

    public AddGoalLastSyncErrorMessage(AutoMigrationSpec next) {
        super(52, 53);
        this.next = next;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db){
        db.execSQL("ALTER TABLE `goals` ADD COLUMN `lastSyncErrorMessage` TEXT DEFAULT NULL");

        // Runs only after the column exists, so the hook sees the new schema.
        next.onPostMigrate(db);
    }
}
