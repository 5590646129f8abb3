/*
 * Supplies the fixed SQL for a SharedSQLiteStatement, which compiles it once and reuses it, so
 * every acquire gets the same text.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every project row; it has no filter and takes no parameters.
 */
public final class ProjectDeleteAllStatement extends SharedSQLiteStatement {
    public ProjectDeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM projects";
    }
}
