/*
 * The single placeholder takes the invitation's rawId; Room keeps this text compiled and reuses
 * it, so each run rebinds index 1 before executing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared prepared delete of one invitation by its local rawId.
 */
public final class TimeEntryInvitationDeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM time_entry_invitations WHERE rawId = ?";
    }

    public TimeEntryInvitationDeleteByRawIdStatement(RoomDatabase database) {
        super(database);
    }
}
