package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 40 to 41. Existing workspaces get '' rather than NULL, although the column itself
 * allows NULL.
 */
public final class WorkspaceLogoUrlMigration extends b_2 {
    public final a_2 postMigration;

    public WorkspaceLogoUrlMigration(a_2 postMigration) {
        super(40, 41);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `workspaces` ADD COLUMN `logoUrl` TEXT DEFAULT ''");
        // Runs after the column is added.
        postMigration.a(db);
    }
}
