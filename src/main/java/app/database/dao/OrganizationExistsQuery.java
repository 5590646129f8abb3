/*
 * Runs a query and turns the first column of its first row into a Boolean. It gives TRUE for any
 * non-zero value, and FALSE for zero or when no row comes back. No transaction is opened. The
 * cursor is closed and the query released on both the success path and the failure path, and the
 * work is recorded on a Sentry child span of the current span when one exists.
 */
package app.database.dao;

import android.database.Cursor;

import app.room.RoomSQLiteQuery;
import app.room.util.DBUtil;

import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class OrganizationExistsQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final OrganizationDaoImpl dao;

    public OrganizationExistsQuery(OrganizationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        }
        Boolean bool;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            try {
                if (cursor.moveToFirst()) {
                    // Any non-zero int counts as present, so 3 gives TRUE and 0 gives FALSE.
                    bool = cursor.getInt(0) != 0 ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    // An empty result gives FALSE rather than null.
                    bool = Boolean.FALSE;
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            // On failure the cursor is closed, the span is finished, and the query is released
            // before the throwable is rethrown.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            this.query.release();
            throw th;
        }
        cursor.close();
        if (span != null) {
            // The span is finished with OK only on the success path.
            span.finish(SpanStatus.OK);
        }
        this.query.release();
        return bool;
    }
}
