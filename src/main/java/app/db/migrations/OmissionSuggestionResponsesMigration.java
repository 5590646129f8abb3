package app.db.migrations;

import e5.b_2;
import j5.c_2;

/**
 * Adds the `omission_suggestion_responses` table. Because of IF NOT EXISTS, running it on a
 * database that already has the table does nothing.
 */
public final class OmissionSuggestionResponsesMigration extends b_2 {
    public OmissionSuggestionResponsesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(c_2 db) {
        authentication.C(
                "CREATE TABLE IF NOT EXISTS `omission_suggestion_responses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sourceEventText` TEXT NOT NULL, `wasAccepted` INTEGER NOT NULL)"
        );
    }
}
