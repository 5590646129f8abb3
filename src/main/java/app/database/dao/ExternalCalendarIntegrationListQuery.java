/*
 * Runs a stored query inside a transaction and turns each row into a
 * DatabaseExternalCalendarIntegration built from serverId, email and provider. A row with a null
 * serverId aborts the whole read with IllegalStateException, and no partial list is returned. The
 * query is released only in finalize, not at the end of call(), so the same instance can run
 * call() more than once. Progress and failures are recorded on a Sentry child span of the current
 * span, when one exists.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.DatabaseExternalCalendarIntegration;
import app.room.RoomDatabase;
import app.room.RoomSQLiteQuery;
import app.room.util.CursorUtil;
import app.room.util.DBUtil;
import app.timeentry2.ExternalCalendarIntegration;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class ExternalCalendarIntegrationListQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final ExternalCalendarIntegrationDaoImpl dao;

    public ExternalCalendarIntegrationListQuery(ExternalCalendarIntegrationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
        }
        final ExternalCalendarIntegrationDaoImpl dao2 = this.dao;
        final RoomDatabase database = dao2.database;
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // Column positions are looked up by name once, before the loop, and reused for
                // every row.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                // Presized to the cursor's row count; the list ends with one entry per row,
                // because every other outcome throws.
                ArrayList integrations = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ExternalCalendarIntegration.ServerId serverId = null;
                    // A NULL column becomes a null Long instead of the 0 that getLong would give,
                    // so the null check below can reject it.
                    Long serverIdValue = cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
                    dao2.converters.getClass();
                    if (serverIdValue != null) {
                        serverId = new ExternalCalendarIntegration.ServerId(serverIdValue.longValue());
                    }
                    if (serverId != null) {
                        integrations.add(new DatabaseExternalCalendarIntegration(serverId, cursor.getString(columnIndex2), cursor.getString(columnIndex3)));
                    } else {
                        // Throwing here passes through the inner finally, which closes the cursor,
                        // and then the outer catch, which marks the span failed; the transaction
                        // then ends without a successful mark.
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendarIntegration.ServerId', but it was NULL.");
                    }
                }
                // Reached only after every row has been mapped.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return integrations;
            } finally {
                // Closes the cursor on success and on failure before the outer handlers run, so
                // the cursor is already closed when the transaction ends.
                cursor.close();
            }
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final void finalize() {
        // The query is released here rather than in call(), so it is freed only when the object is
        // finalized.
        this.query.release();
    }
}
