package app.db.migrations;

import e5.a_2;
import e5.b_2;
import j5.c_2;

/**
 * Runs from 36 to 37 and adds a nullable text column, so existing users hold NULL.
 */
public final class UserIntercomHashMigration extends b_2 {
    public final a_2 postMigration;

    public UserIntercomHashMigration(a_2 postMigration) {
        super(36, 37);
        this.postMigration = postMigration;
    }

    @Override
    public final void a(c_2 db) {
        authentication.C("ALTER TABLE `users` ADD COLUMN `intercomHash` TEXT DEFAULT NULL");
        // Runs after the column exists.
        postMigration.a(db);
    }
}
