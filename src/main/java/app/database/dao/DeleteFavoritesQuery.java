/*
 * SQL statement that removes favorites with the given sync status whose workspace is flagged
 * deleted or has no row at all, so favorites left without a workspace are cleared too.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFavoritesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n            DELETE FROM favorites\n            WHERE syncStatus = ?\n            AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = favorites.workspaceId)\n              OR (SELECT count(*) FROM workspaces w WHERE w.rawId = favorites.workspaceId) = 0)\n        ";
    }

    public DeleteFavoritesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
