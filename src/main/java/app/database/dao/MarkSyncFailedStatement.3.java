package app.database.dao;

/**
 * Records an error message and sets the status to `SyncFailed` for one local id.
 */
public final class MarkSyncFailedStatement extends d5.x_2 {
    @Override
    public final String b() {
        return "UPDATE clients SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
    }

    public MarkSyncFailedStatement(d5.o_2 roomDatabase) {
        super(roomDatabase);
    }
}
