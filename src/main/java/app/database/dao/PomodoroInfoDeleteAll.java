/*
 * Holds the reusable Room statement that empties pomodoro_info; PomodoroInfoDaoImpl keeps one
 * instance as deleteAdapter and runs it from deleteAll.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PomodoroInfoDeleteAll extends SharedSQLiteStatement {
    public PomodoroInfoDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM pomodoro_info";
    }
}
