/*
 * Runs a prepared Room query and returns the first column of its first row as a Goal.LocalId, or
 * null when no row comes back. The read is timed as a child Sentry span when a parent span is
 * active. The cursor, the span and the query are released on success and on failure.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.timeentry2.Goal;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class GoalIdLoadCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final GoalDaoImpl dao;

    public GoalIdLoadCallable(GoalDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        Goal.LocalId localId = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
        } else {
            span = null;
        }
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(this.dao.database, query, false);
        try {
            try {
                // Only the first row is read, and column 0 is taken by position, so the query must
                // select the id as its first column.
                if (cursor.moveToFirst()) {
                    localId = new Goal.LocalId(cursor.getLong(0));
                }
            } catch (Exception exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            }
        } catch (Throwable throwable) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // The span is finished without a status so that the INTERNAL_ERROR set by the inner
            // handler is kept.
            query.release();
            throw throwable;
        }
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        query.release();
        return localId;
    }
}
