package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Records an error message and forces the status to SyncFailed in one statement.
 */
public final class UpdateSyncErrorStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE tasks SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }

    public UpdateSyncErrorStatement(RoomDatabase database) {
        super(database);
    }
}
