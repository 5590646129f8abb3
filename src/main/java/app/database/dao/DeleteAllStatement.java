/*
 * Supplies the text of Room's reusable statement that deletes every row of the tasks table; it is
 * compiled once and reused on each run.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM tasks";
    }

    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
