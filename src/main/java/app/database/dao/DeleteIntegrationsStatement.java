package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Removes every external calendar integration row, with no filter.
 */
public final class DeleteIntegrationsStatement extends SharedSQLiteStatement {
    public DeleteIntegrationsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM external_calendar_integrations";
    }
}
