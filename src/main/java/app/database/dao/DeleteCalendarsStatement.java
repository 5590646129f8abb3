package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Removes every external calendar row, with no filter.
 */
public final class DeleteCalendarsStatement extends SharedSQLiteStatement {
    public DeleteCalendarsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM external_calendars";
    }
}
