/*
 * Supplies Room with a reusable statement that deletes every row of the goals table and takes no
 * bind arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalDeleteAllQuery extends SharedSQLiteStatement {

    public GoalDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM goals";
    }
}
