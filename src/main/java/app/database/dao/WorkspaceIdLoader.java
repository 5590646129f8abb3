/*
 * Runs a prepared Room query and turns the long in the first column of its first row into a
 * Workspace.WorkspaceId. It returns null when there are no rows. On both the success and failure
 * paths the cursor is closed, the optional Sentry child span is finished and the query is
 * released. Because of that, an instance answers one call only.
 */
package app.database.dao;

import android.database.Cursor;

import app.timeentry2.Workspace;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import f5.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class WorkspaceIdLoader implements Callable {
    public final WorkspaceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public WorkspaceIdLoader(WorkspaceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        Workspace.WorkspaceId workspaceId = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery sQLiteQuery = this.query;
        Cursor cursorQuery = DBUtil.query(roomDatabase, sQLiteQuery, false);
        try {
            try {
                // Only the first row counts and later rows are ignored. Column 0 is read as a
                // long, so the query must select the id first.
                if (cursorQuery.moveToFirst()) {
                    long id = cursorQuery.getLong(0);
                    workspaceId = new Workspace.WorkspaceId(id);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursorQuery.close();
            if (span != null) {
                // Without an argument, finish keeps the INTERNAL_ERROR status set above when an
                // Exception was caught.
                span.finish();
            }
            sQLiteQuery.release();
            throw e;
        }
        cursorQuery.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        // The query is released here, so it cannot be run again through this instance.
        sQLiteQuery.release();
        return workspaceId;
    }
}
