package app.database.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteByRawIdStatement extends d5.x_2 {
  public DeleteByRawIdStatement(d5.o_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM favorites WHERE rawId = ?";
  }
}
