/*
 * A shared Room statement that deletes the favorite whose rawId is bound at index 1; an id with no
 * row affects nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDeleteByRawIdStatement extends SharedSQLiteStatement {
  public FavoriteDeleteByRawIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM favorites WHERE rawId = ?";
  }
}
