/*
 * Holds the UPDATE that records a sync error: slot 1 takes the message for lastSyncErrorMessage,
 * slot 2 the rawId whose syncStatus becomes 'SyncFailed'.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkSyncFailedStatement extends SharedSQLiteStatement {
  public MarkSyncFailedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE favorites SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
  }
}
