/*
 * SQL statement, with no parameters and no WHERE clause, that sets isDeleted to 1 on every
 * workspace row; it deletes nothing itself.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkWorkspacesDeletedQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspaces SET isDeleted = 1";
    }

    public MarkWorkspacesDeletedQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
