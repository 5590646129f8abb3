/*
 * Supplies the text of Room's reusable statement that deletes the one task row whose rawId equals
 * the single bound parameter.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM tasks WHERE rawId = ?";
    }

    public DeleteByRawIdStatement(RoomDatabase database) {
        super(database);
    }
}
