/*
 * SQL statement with two parameters, a sync status then a start-time cutoff. It removes entries
 * matching the status in a deleted workspace, and also any entry starting before the cutoff
 * whatever its status.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTimeEntriesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM time_entries\n        WHERE (\n            syncStatus = ?\n            AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = time_entries.workspaceId_current)\n        )\n        OR startTime_current < ?\n        ";
    }

    public DeleteTimeEntriesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
