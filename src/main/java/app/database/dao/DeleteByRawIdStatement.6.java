package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable statement that deletes one tag by its local rowid; a missing id deletes nothing.
 */
public final class DeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM tags WHERE rawId = ?";
    }

    public DeleteByRawIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
