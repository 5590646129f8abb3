/*
 * Moves the schema from 51 to 52 by dropping the project_user_privileges table, then runs a fixed
 * callback.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.migration.EmptyAutoMigration;

public final class DropProjectUserPrivileges extends Migration {

    public final EmptyAutoMigration callback = new EmptyAutoMigration();

    public DropProjectUserPrivileges() {
        super(51, 52);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Without IF EXISTS, this statement fails if the table is absent.
        db.execSQL("DROP TABLE `project_user_privileges`");
        callback.onPostMigrate(db);
    }
}
