/*
 * Runs a prepared Room query against the TaskDao's database and turns the first column of the
 * first row into a Task.LocalId, returning null when no row comes back. A Sentry child span wraps
 * the read when a parent span exists. The success and failure paths both close the cursor and call
 * the query's p() before leaving.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.timeentry2.Task;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TaskIdQuery implements Callable {
    public final TaskDaoImpl this$0;
    public final RoomSQLiteQuery $_statement;

    public TaskIdQuery(final TaskDaoImpl taskDaoImpl, final RoomSQLiteQuery $_statement) {
        this.this$0 = taskDaoImpl;
        this.$_statement = $_statement;
    }

    @Override
    public final Object call() {
        final ISpan parentSpan = Sentry.c();
        // Stays null unless a first row exists.
        Task.LocalId localId = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
        } else {
            span = null;
        }
        final Cursor cursor = DBUtil.query(this.this$0.__db, this.$_statement, false);
        try {
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is read as a long whatever its name; later rows are ignored.
                    final long rawId = cursor.getLong(0);
                    localId = new Task.LocalId(rawId);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            this.$_statement.p();
            throw e;
        }
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        this.$_statement.p();
        return localId;
    }
}
