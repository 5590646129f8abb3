/*
 * Holds the shared SQL statement that clears the whole external_calendar_integrations table; it
 * takes no parameters and filters no rows.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteIntegrationsStatement extends SharedSQLiteStatement {
    public DeleteIntegrationsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM external_calendar_integrations";
    }
}
