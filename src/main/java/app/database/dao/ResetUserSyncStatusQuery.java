package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Sets the same sync status on every user row. The single parameter is the status to apply.
 */
public final class ResetUserSyncStatusQuery extends SharedSQLiteStatement {
    @Override
    public final String b() {
        return "UPDATE users SET syncStatus = ?";
    }

    public ResetUserSyncStatusQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
