/*
 * The only placeholder is index 1, bound to the tag's rawId before each run; because the text is
 * constant, Room can keep one compiled copy.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable statement that deletes one tag by its local rowid; a missing id deletes nothing.
 */
public final class TagDeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM tags WHERE rawId = ?";
    }

    public TagDeleteByRawIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
