/*
 * Records a failure for one project: the message replaces any earlier lastSyncErrorMessage, and
 * the status is written as a literal rather than bound, so only message and rawId vary.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Parameter 1 is the message and parameter 2 the rawId. The 'SyncFailed' literal must match the
 * enum name that getSyncFailed queries.
 */
public final class ProjectMarkSyncFailedStatement extends SharedSQLiteStatement {
    public ProjectMarkSyncFailedStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE projects SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }
}
