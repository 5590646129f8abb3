/*
 * Supplies reusable SQL that removes every row from the organizations table, whatever its
 * isDeleted flag.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllOrganizationsStatement extends SharedSQLiteStatement {
   public DeleteAllOrganizationsStatement(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM organizations";
   }
}
