/*
 * Shared update that flips one calendar's selected flag, 1 to 0 or 0 to 1, and sets syncStatus to
 * 'SyncNeeded'; slot 1 takes the serverId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ToggleSelectionStatement extends SharedSQLiteStatement {
    public ToggleSelectionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE external_calendars SET selected = NOT selected, syncStatus = 'SyncNeeded' WHERE serverId = ?";
    }
}
