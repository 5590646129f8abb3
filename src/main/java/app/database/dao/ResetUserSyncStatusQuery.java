/*
 * SQL statement that writes one bound sync status into every user row, since it has no WHERE
 * clause.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUserSyncStatusQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE users SET syncStatus = ?";
    }

    public ResetUserSyncStatusQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
