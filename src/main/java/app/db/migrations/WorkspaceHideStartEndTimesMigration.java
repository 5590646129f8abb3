package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 35 to 36 and adds a nullable flag, so existing workspaces hold NULL.
 */
public final class WorkspaceHideStartEndTimesMigration extends b_2 {
    public final a_2 postMigration;

    public WorkspaceHideStartEndTimesMigration(a_2 postMigration) {
        super(35, 36);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `workspaces` ADD COLUMN `hideStartEndTimes` INTEGER DEFAULT NULL");
        // Runs after the column is added.
        postMigration.a(db);
    }
}
