package app.db.migrations;

import e5.b_2;
import j5.c_2;

/**
 * Adds two `users` columns. They are NOT NULL, so each needs a default that fills the rows already
 * there.
 */
public final class UserPreferenceColumnsMigration extends b_2 {
    public UserPreferenceColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(c_2 db) {
        // Existing rows get 'PomodoroOnly', and the second column defaults to 1.
        authentication.C(
                "ALTER TABLE `users` ADD COLUMN `promptRunningTimeEntryOverrideMode` TEXT NOT NULL DEFAULT 'PomodoroOnly'"
        );
        authentication.C(
                "ALTER TABLE `users` ADD COLUMN `showQRScanner` INTEGER NOT NULL DEFAULT 1"
        );
    }
}
