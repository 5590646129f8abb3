/*
 * Upgrades 35 to 36 by adding a nullable integer hideStartEndTimes column to workspaces, then runs
 * the supplied spec's post-migration hook.
 */
package app.db.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkspaceHideStartEndTimesMigration extends Migration {
    public final AutoMigrationSpec postMigration;

    public WorkspaceHideStartEndTimesMigration(AutoMigrationSpec postMigration) {
        super(35, 36);
        this.postMigration = postMigration;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Existing workspaces read NULL, not 0, because the default is NULL.
        db.execSQL("ALTER TABLE `workspaces` ADD COLUMN `hideStartEndTimes` INTEGER DEFAULT NULL");
        postMigration.onPostMigrate(db);
    }
}
