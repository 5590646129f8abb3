/*
 * Other statements here store syncStatus as the text from ValueConverters.enumName, so the
 * 'SyncFailed' literal has to keep the same spelling as that enum name.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Records the error message and sets the status to 'SyncFailed' for one rowid; binds are message,
 * then rawId.
 */
public final class TagMarkSyncFailedStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE tags SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }

    public TagMarkSyncFailedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
