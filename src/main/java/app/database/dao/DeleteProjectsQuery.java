/*
 * SQL statement that removes projects with the given sync status that are inactive or sit in a
 * deleted workspace, but only once no time entry and no task still points to them.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProjectsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return " \n        DELETE FROM projects\n        WHERE syncStatus = ?\n        AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = projects.workspaceId_current)\n            OR (NOT active_current))\n        AND (SELECT COUNT(*) FROM time_entries te WHERE te.projectId_current = projects.rawId) = 0\n        AND (SELECT COUNT(*) FROM tasks t WHERE t.projectId_current = projects.rawId) = 0\n        ";
    }

    public DeleteProjectsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
