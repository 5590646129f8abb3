package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Removes every external calendar event row, with no filter.
 */
public final class DeleteEventsStatement extends SharedSQLiteStatement {
    public DeleteEventsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM external_calendar_events";
    }
}
