/*
 * Looks up one workspace local id with a prepared query against SyncDaoImpl's database, returning
 * null when the query yields no rows. The query runs through f5.b_2.c, and the first column of the
 * first row is wrapped in Workspace.LocalId. Once the cursor is open, the cursor is closed, any
 * started Sentry span is finished and p is called on the statement, on both success and failure.
 */
package app.database.dao;

import android.database.Cursor;

import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class SyncWorkspaceIdQuery implements Callable {
    public final SyncDaoImpl syncDao;
    public final d5.s_2 statement;

    public SyncWorkspaceIdQuery(SyncDaoImpl syncDao, d5.s_2 statement) {
        this.syncDao = syncDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        Workspace.LocalId localId = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            span = null;
        }
        d5.o_2 database = syncDao.__db;
        d5.s_2 statement = this.statement;
        Cursor cursor = f5.b_2.c(database, statement, false);
        try {
            try {
                // The id is read from the first column of the first row, if there is one.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    localId = new Workspace.LocalId(id);
                }
            } catch (Exception exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            }
        } catch (Throwable throwable) {
            // Every throwable, including the exception rethrown above, passes through this cleanup
            // before it propagates; the span ends without an OK status.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            statement.p();
            throw throwable;
        }
        // Only the normal path finishes the span with OK before returning the id or null.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        statement.p();
        return localId;
    }
}
