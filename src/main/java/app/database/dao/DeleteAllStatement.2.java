package app.database.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAllStatement extends d5.x_2 {
  public DeleteAllStatement(d5.o_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM favorites";
  }
}
