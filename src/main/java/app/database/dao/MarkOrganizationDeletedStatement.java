/*
 * Supplies reusable SQL that flags one organizations row, matched by rawId, as deleted by setting
 * isDeleted to 1 instead of removing it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkOrganizationDeletedStatement extends SharedSQLiteStatement {
   public MarkOrganizationDeletedStatement(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      return "UPDATE organizations SET isDeleted = 1 WHERE rawId = ?";
   }
}
