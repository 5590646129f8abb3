package app.database.dao;

/**
 * Shared prepared delete of one invitation by its local rawId.
 */
public final class DeleteByRawIdStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "DELETE FROM time_entry_invitations WHERE rawId = ?";
    }

    public DeleteByRawIdStatement(d5.o_2 database) {
        super(database);
    }
}
