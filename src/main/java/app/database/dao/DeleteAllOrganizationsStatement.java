package app.database.dao;

/**
 * Pooled statement that hard-deletes every organization row. Subscription rows are not touched by
 * this SQL.
 */
public final class DeleteAllOrganizationsStatement extends d5.x_2 {
   public DeleteAllOrganizationsStatement(d5.o_2 __db) {
      super(__db);
   }

   @Override
   public final String b() {
      return "DELETE FROM organizations";
   }
}
