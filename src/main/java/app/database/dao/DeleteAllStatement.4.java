package app.database.dao;

/**
 * Removes every client row unconditionally.
 */
public final class DeleteAllStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "DELETE FROM clients";
    }

    public DeleteAllStatement(d5.o_2 roomDatabase) {
        super(roomDatabase);
    }
}
