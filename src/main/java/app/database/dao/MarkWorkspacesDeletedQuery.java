package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Marks every workspace as deleted, with no WHERE clause and no bound parameters.
 */
public final class MarkWorkspacesDeletedQuery extends SharedSQLiteStatement {
    @Override
    public final String b() {
        return "UPDATE workspaces SET isDeleted = 1";
    }

    public MarkWorkspacesDeletedQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
