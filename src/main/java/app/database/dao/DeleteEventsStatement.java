/*
 * Holds the shared SQL statement that removes every row of external_calendar_events; the query has
 * no WHERE clause or parameters.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEventsStatement extends SharedSQLiteStatement {
    public DeleteEventsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM external_calendar_events";
    }
}
