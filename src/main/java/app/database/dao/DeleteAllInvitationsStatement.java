/*
 * Holds the fixed statement that deletes every row of time_entry_invitations, so the DAO can build
 * it once and take it again for each deleteAll call.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllInvitationsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM time_entry_invitations";
    }

    public DeleteAllInvitationsStatement(RoomDatabase database) {
        super(database);
    }
}
