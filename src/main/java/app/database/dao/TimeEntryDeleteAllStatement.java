/*
 * Supplies Room's shared statement that removes every row from time_entries; it has no parameters
 * to bind.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeEntryDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM time_entries";
    }

    public TimeEntryDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
