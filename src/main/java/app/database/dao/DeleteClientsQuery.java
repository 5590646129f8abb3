/*
 * SQL statement that removes clients with the given sync status whose workspace is flagged deleted
 * and that no project references; a client whose workspace row is missing is kept.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteClientsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM clients\n        WHERE syncStatus = ?\n        AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = clients.workspaceId_current)\n        AND (SELECT COUNT(*) FROM projects p WHERE p.clientId_current = clients.rawId) = 0\n        ";
    }

    public DeleteClientsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
