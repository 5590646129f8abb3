package app.database.dao;

/**
 * Holds the single statement that empties the omission suggestion table.
 */
public final class DeleteAllStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "DELETE FROM omission_suggestion_responses";
    }

    public DeleteAllStatement(d5.o_2 database) {
        super(database);
    }
}
