/*
 * Runs a prepared query whose first column holds an integer and reports that value as a Boolean,
 * giving false when the query returns no rows. No transaction is opened. The query is released
 * only in finalize, not in call. When a parent span is current, a Sentry child span is finished
 * with OK on success, or after the error has been recorded on failure.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TimeEntryExistenceChecker implements Callable {
    public final TimeEntryDao2 database;
    public final RoomSQLiteQuery query;

    public TimeEntryExistenceChecker(TimeEntryDao2 timeEntryDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = timeEntryDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room when the checker is garbage collected; call leaves it
        // unreleased.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        Boolean valueOf;
        try {
            try {
                boolean exists;
                // Only the first column of the first row is read: 1 or 5 gives true, 0 gives
                // false, and an empty result also gives false.
                if (query.moveToFirst()) {
                    exists = query.getInt(0) != 0;
                } else {
                    exists = false;
                }
                valueOf = Boolean.valueOf(exists);
            } catch (Exception e) {
                if (startChild != null) {
                    startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    startChild.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            query.close();
            if (startChild != null) {
                startChild.finish();
            }
            throw e;
        }
        // Success path: the cursor is closed, then the span is finished with OK.
        query.close();
        if (startChild != null) {
            startChild.finish(SpanStatus.OK);
        }
        return valueOf;
    }
}
