/*
 * Wraps a DELETE with no parameters that clears every omission suggestion response row; as a
 * SharedSQLiteStatement, Room can compile it once and reuse it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds the single statement that empties the omission suggestion table.
 */
public final class OmissionSuggestionDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM omission_suggestion_responses";
    }

    public OmissionSuggestionDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
