/*
 * Supplies Room's shared update that stores the message bound at index 1 and sets syncStatus to
 * 'SyncFailed' on the row whose rawId is bound at index 2.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeEntrySyncErrorStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE time_entries SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }

    public TimeEntrySyncErrorStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
