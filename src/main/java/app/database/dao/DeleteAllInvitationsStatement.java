package app.database.dao;

/**
 * Shared prepared statement that empties the invitations table.
 */
public final class DeleteAllInvitationsStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "DELETE FROM time_entry_invitations";
    }

    public DeleteAllInvitationsStatement(d5.o_2 database) {
        super(database);
    }
}
