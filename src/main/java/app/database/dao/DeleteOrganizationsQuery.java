/*
 * SQL statement, taking no parameters, that removes every organization with no remaining workspace
 * whose isDeleted is false, so an organization with no workspaces at all is removed too.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOrganizationsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n            DELETE FROM organizations\n            WHERE (\n                    SELECT COUNT(*) FROM workspaces ws \n                    WHERE ws.organizationId = organizations.rawId\n                    AND NOT ws.isDeleted\n                  ) = 0\n        ";
    }

    public DeleteOrganizationsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
