/*
 * Binding index 1 takes the project's rawId; an id with no matching row deletes nothing, and the
 * statement still completes without error.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One parameter, the rawId. The statement is reused across calls instead of being recompiled each
 * time.
 */
public final class ProjectDeleteByRawIdStatement extends SharedSQLiteStatement {
    public ProjectDeleteByRawIdStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM projects WHERE rawId = ?";
    }
}
