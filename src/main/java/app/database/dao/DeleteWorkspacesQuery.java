package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes a workspace only if it is flagged deleted, matches the status, and has no time entries,
 * projects, clients, tags or favorites. Those children must be removed first, so this statement
 * has to run after their cleanups. Tasks are covered by the project check.
 */
public final class DeleteWorkspacesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM workspaces\n        WHERE isDeleted\n        AND syncStatus = ?\n        AND (SELECT COUNT(*) FROM time_entries te WHERE te.workspaceId_current = workspaces.rawId) = 0\n        AND (SELECT COUNT(*) FROM projects p WHERE p.workspaceId_current = workspaces.rawId) = 0\n        AND (SELECT COUNT(*) FROM clients c WHERE c.workspaceId_current = workspaces.rawId) = 0\n        AND (SELECT COUNT(*) FROM tags t WHERE t.workspaceId_current = workspaces.rawId) = 0\n        AND (SELECT COUNT(*) FROM favorites f WHERE f.workspaceId = workspaces.rawId) = 0\n        -- we don't need to check for tasks because a task must always belong to a project\n        -- which belongs to the same workspace \n        ";
    }

    public DeleteWorkspacesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
