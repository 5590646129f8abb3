/*
 * SQL statement that removes tasks with the given sync status when the task or its project is
 * inactive or its workspace is deleted, provided no time entry still references the task.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTasksQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return " \n        DELETE FROM tasks\n        WHERE syncStatus = ?\n        AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = tasks.workspaceId_current)\n            OR NOT active_current\n            OR (SELECT NOT p.active_current FROM projects p WHERE p.rawId = tasks.projectId_current))\n        AND (SELECT COUNT(*) FROM time_entries te WHERE te.taskId_current = tasks.rawId) = 0\n        ";
    }

    public DeleteTasksQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
