package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 32 to 33 and adds two nullable workspace flags, then runs the step given to the
 * constructor.
 */
public final class WorkspaceAdminPermissionsMigration extends b_2 {
    public final a_2 postMigration;

    public WorkspaceAdminPermissionsMigration(a_2 postMigration) {
        super(32, 33);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        // With DEFAULT NULL, existing workspaces have no value for either flag until one is
        // written.
        authentication.C(
                "ALTER TABLE `workspaces` ADD COLUMN `onlyAdminsMayCreateProjects` INTEGER DEFAULT NULL"
        );
        authentication.C(
                "ALTER TABLE `workspaces` ADD COLUMN `onlyAdminsMayCreateTags` INTEGER DEFAULT NULL"
        );
        // Runs after both columns are added, so the step can rely on them.
        postMigration.a(db);
    }
}
