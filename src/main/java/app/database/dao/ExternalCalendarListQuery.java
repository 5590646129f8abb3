/*
 * Runs a stored query inside a transaction and maps each row of twelve named columns into a
 * DatabaseExternalCalendar. The calendar serverId and its integration id must both be non-null, or
 * the read aborts with IllegalStateException and no list is returned. The default workspace,
 * project and planned-task ids and both colors may be null. The sync status text passes through
 * toSyncStatus2. The query is released only in finalize, so call() can be repeated on one
 * instance, and each run is recorded on a Sentry child span of the current span when one exists.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseExternalCalendar;
import app.room.RoomDatabase;
import app.room.RoomSQLiteQuery;
import app.room.util.CursorUtil;
import app.room.util.DBUtil;
import app.timeentry2.ExternalCalendar;
import app.timeentry2.ExternalCalendarIntegration;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class ExternalCalendarListQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final ExternalCalendarIntegrationDaoImpl dao;

    public ExternalCalendarListQuery(ExternalCalendarIntegrationDaoImpl dao, RoomSQLiteQuery query) {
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
        // Taken once outside the loop; each row copies it into a local before use.
        final ValueConverters converters = dao2.converters;
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // All twelve column positions are looked up by name once, before any row is read.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "calendarIntegrationId");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "remindTracking");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultWorkspaceId");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultProjectId");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPlannedTaskId");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "foregroundColor");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                // Sized from the row count; on success the list holds exactly one calendar per
                // row.
                ArrayList calendars = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ValueConverters valueConverters = converters;
                    ExternalCalendar.ServerId serverId = null;
                    // A NULL serverId becomes a null Long and is rejected below rather than read
                    // as 0.
                    Long serverIdValue = cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
                    valueConverters.getClass();
                    if (serverIdValue != null) {
                        serverId = new ExternalCalendar.ServerId(serverIdValue.longValue());
                    }
                    if (serverId != null) {
                        // The integration id is checked for NULL the same way; a missing value
                        // aborts the read, even though the calendar id was present.
                        Long integrationIdValue = cursor.isNull(columnIndex2) ? null : Long.valueOf(cursor.getLong(columnIndex2));
                        if (integrationIdValue != null) {
                            // The selected and remindTracking columns read as true for any
                            // non-zero int, so 1 and 2 give true and 0 gives false. The optional
                            // id and color columns keep NULL as null, and the name and external id
                            // are read with getString as stored.
                            calendars.add(new DatabaseExternalCalendar(serverId, new ExternalCalendarIntegration.ServerId(integrationIdValue.longValue()), cursor.getString(columnIndex3), cursor.getString(columnIndex4), cursor.getInt(columnIndex5) != 0, cursor.getInt(columnIndex6) != 0, cursor.isNull(columnIndex7) ? null : Long.valueOf(cursor.getLong(columnIndex7)), cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)), cursor.isNull(columnIndex9) ? null : Long.valueOf(cursor.getLong(columnIndex9)), cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10), cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), ValueConverters.toSyncStatus2(cursor.getString(columnIndex12))));
                        } else {
                            // The integration id is checked after the calendar id, so a row
                            // missing both reports the calendar id first.
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendarIntegration.ServerId', but it was NULL.");
                        }
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendar.ServerId', but it was NULL.");
                    }
                }
                // Marked successful only after every row is mapped, so one bad row rolls back
                // nothing but still returns no list.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return calendars;
            } finally {
                // Closes the cursor on every path before the outer catch and the finally block end
                // the transaction.
                cursor.close();
            }
        } catch (Exception e) {
            // The failure is recorded on the span, and the exception is rethrown to the caller.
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
        // The query is freed only when the object is finalized, not after each call.
        this.query.release();
    }
}
