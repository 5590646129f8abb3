/*
 * Supplies Room's shared statement that deletes the time_entries row whose rawId equals the single
 * parameter bound at index 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeEntryDeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM time_entries WHERE rawId = ?";
    }

    public TimeEntryDeleteByRawIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
