package app.database.dao;

/**
 * Pooled soft delete for one organization by local id; the row stays and only active-organization
 * queries hide it.
 */
public final class MarkOrganizationDeletedStatement extends d5.x_2 {
   public MarkOrganizationDeletedStatement(d5.o_2 __db) {
      super(__db);
   }

   @Override
   public final String b() {
      return "UPDATE organizations SET isDeleted = 1 WHERE rawId = ?";
   }
}
