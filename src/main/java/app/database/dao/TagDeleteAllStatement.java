/*
 * Room compiles this DELETE once per shared statement and reuses it; it takes no bindings and
 * ignores each row's sync status.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable statement that empties the tags table.
 */
public final class TagDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM tags";
    }

    public TagDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
