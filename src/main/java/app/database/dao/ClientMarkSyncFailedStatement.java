/*
 * A shared compiled update with two placeholders, the error message first and the rawId second;
 * the SyncFailed status is written as a literal in the SQL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Records an error message and sets the status to `SyncFailed` for one local id.
 */
public final class ClientMarkSyncFailedStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE clients SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }

    public ClientMarkSyncFailedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
