/*
 * Holds the shared SQL statement that removes every row of external_calendars, with no WHERE
 * clause and no parameters.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCalendarsStatement extends SharedSQLiteStatement {
    public DeleteCalendarsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM external_calendars";
    }
}
