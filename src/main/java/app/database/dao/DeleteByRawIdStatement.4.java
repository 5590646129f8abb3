package app.database.dao;

/**
 * Deletes a single client by local id.
 */
public final class DeleteByRawIdStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "DELETE FROM clients WHERE rawId = ?";
    }

    public DeleteByRawIdStatement(d5.o_2 roomDatabase) {
        super(roomDatabase);
    }
}
