package app.database.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkSyncFailedStatement extends d5.x_2 {
  public MarkSyncFailedStatement(d5.o_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "UPDATE favorites SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
  }
}
