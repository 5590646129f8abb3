/*
 * A shared compiled delete whose single placeholder takes the client's rawId; a rawId with no
 * matching row deletes nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes a single client by local id.
 */
public final class ClientDeleteByRawIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM clients WHERE rawId = ?";
    }

    public ClientDeleteByRawIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
