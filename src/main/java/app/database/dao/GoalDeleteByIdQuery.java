/*
 * Supplies Room with a reusable statement that deletes the goals row whose rawId equals the single
 * argument bound at index 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalDeleteByIdQuery extends SharedSQLiteStatement {

    public GoalDeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM goals WHERE rawId = ?";
    }
}
