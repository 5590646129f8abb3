/*
 * A shared Room statement that clears the favorites table; it is compiled once and reused each
 * time it is acquired.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDeleteAllStatement extends SharedSQLiteStatement {
  public FavoriteDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM favorites";
  }
}
