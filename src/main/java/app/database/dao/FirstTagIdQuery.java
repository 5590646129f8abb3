/*
 * Runs a query and returns the first column of its first row as a Tag.LocalId, or null when the
 * result is empty. No transaction is opened. The cursor is closed and the query released at the
 * end of every call, whether it succeeds or throws. The work is recorded on a Sentry child span of
 * the current span, when one exists.
 */
package app.database.dao;

import android.database.Cursor;

import app.room.RoomSQLiteQuery;
import app.room.util.DBUtil;
import app.timeentry2.Tag;

import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class FirstTagIdQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final TagDao2 dao;

    public FirstTagIdQuery(TagDao2 dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
        }
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        // Stays null when the query returns no rows; callers must handle a null result.
        Tag.LocalId id = null;
        try {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row's first column is read, so a result with rows 12 and 15
                    // yields the local id 12.
                    long rawId = cursor.getLong(0);
                    id = new Tag.LocalId(rawId);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            this.query.release();
            throw th;
        }
        cursor.close();
        if (span != null) {
            // The success path repeats the same cleanup but finishes the span with OK.
            span.finish(SpanStatus.OK);
        }
        this.query.release();
        return id;
    }
}
