/*
 * Moves the schema from 53 to 54 by adding a goals user id column, then runs a fixed
 * post-migration callback.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.migration.GoalsUserIdMigration;

public final class AddGoalUserId extends Migration {
    public final GoalsUserIdMigration callback = new GoalsUserIdMigration();

    public AddGoalUserId() {
        super(53, 54);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db){
      // SQLite rejects adding a NOT NULL column without a default, so existing rows get 0.
      db.execSQL("ALTER TABLE `goals` ADD COLUMN `userId` INTEGER NOT NULL DEFAULT 0");
      callback.onPostMigrate(db);
    }
}
