/*
 * SQL statement that removes tags with the given sync status in a deleted workspace, provided no
 * time entry's tagIds_current matches them through the IN test.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTagsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM tags\n        WHERE syncStatus = ?\n        AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = tags.workspaceId_current)\n        AND (SELECT COUNT(*) FROM time_entries te WHERE tags.rawId IN (te.tagIds_current)) = 0\n        ";
    }

    public DeleteTagsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
