package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 33 to 34. Each existing workspace gets the role 'User' because the column is NOT NULL.
 */
public final class WorkspaceRoleMigration extends b_2 {
    public final a_2 postMigration;

    public WorkspaceRoleMigration(a_2 postMigration) {
        super(33, 34);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `workspaces` ADD COLUMN `role` TEXT NOT NULL DEFAULT 'User'");
        // Runs after the column exists.
        postMigration.a(db);
    }
}
