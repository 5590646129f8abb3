package app.database.dao;

import d5.RoomDatabase;
import d5.SharedSQLiteStatement;

/**
 * Deletes favorites with the given status whose workspace is either marked deleted or missing.
 * Unlike the goals query, this one joins on the plain workspaceId column.
 */
public final class DeleteFavoritesQuery extends SharedSQLiteStatement {
    @Override
    public final String b() {
        return "\n            DELETE FROM favorites\n            WHERE syncStatus = ?\n            AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = favorites.workspaceId)\n              OR (SELECT count(*) FROM workspaces w WHERE w.rawId = favorites.workspaceId) = 0)\n        ";
    }

    public DeleteFavoritesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
