/*
 * Supplies Room with a reusable statement that stores an error message on one goal and sets its
 * syncStatus to 'SyncFailed'. Argument 1 is the message and argument 2 is the rawId.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalSyncErrorUpdate extends SharedSQLiteStatement {

    public GoalSyncErrorUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE goals SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }
}
