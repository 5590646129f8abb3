/*
 * A reusable Room statement: SharedSQLiteStatement compiles this query once and hands the same
 * compiled statement to the callers that acquire it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every client row unconditionally.
 */
public final class ClientDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM clients";
    }

    public ClientDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
