/*
 * SQL statement that removes goals with the given sync status whose current workspace is flagged
 * deleted or has no row at all; unlike the client cleanup, a missing workspace qualifies.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGoalsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n            DELETE FROM goals\n            WHERE syncStatus = ?\n            AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = goals.workspaceId_current)\n              OR (SELECT count(*) FROM workspaces w WHERE w.rawId = goals.workspaceId_current) = 0)\n        ";
    }

    public DeleteGoalsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
