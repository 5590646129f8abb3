/*
 * Runs a prepared query against the DAO's database and maps each cursor row into an
 * ExternalCalendarEventWithCalendarData, failing when a required column is null. The work sits
 * between database.t() and database.B(), and database.G() is reached only once every row has been
 * mapped. When a parent span exists, a child span gets SpanStatus.OK, or INTERNAL_ERROR plus the
 * throwable, and span.n() runs in every outcome. The query object is kept until finalization, when
 * query.p() is called on it.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.timeentry2.ExternalCalendar;
import app.timeentry2.ExternalCalendarEvent;
import calendar.events.ExternalCalendarEventWithCalendarData;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExternalCalendarEventsQuery implements Callable<List<ExternalCalendarEventWithCalendarData>> {
    public final ExternalCalendarIntegrationDaoImpl dao;
    public final d5.s_2 query;

    public ExternalCalendarEventsQuery(ExternalCalendarIntegrationDaoImpl externalCalendarIntegrationDaoImpl, d5.s_2 query) {
        this.dao = externalCalendarIntegrationDaoImpl;
        this.query = query;
    }

    @Override
    public List<ExternalCalendarEventWithCalendarData> call() {
        ISpan parentSpan = Sentry.c();
        ISpan span = parentSpan != null ? parentSpan.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao") : null;
        d5.o_2 database = this.dao.database;
        database.t();
        try {
            Cursor cursor = f5.b_2.c(database, this.query, false);
            try {
                // Sizing the list by cursor.getCount() means a three-row result allocates room for
                // exactly three events.
                ArrayList<ExternalCalendarEventWithCalendarData> events = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column 0 must hold an event id. A SQL NULL leaves eventId null, and that row
                    // aborts the whole call with IllegalStateException, so rows already read are
                    // discarded.
                    Long rawEventId = cursor.isNull(0) ? null : cursor.getLong(0);
                    ExternalCalendarEvent.ServerId eventId = rawEventId != null ? new ExternalCalendarEvent.ServerId(rawEventId.longValue()) : null;
                    if (eventId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendarEvent.ServerId', but it was NULL.");
                    }
                    String column1Value = cursor.getString(1);
                    String column2Value = cursor.getString(2);
                    // Columns 3 and 4 hold longs that ValueConverters turns into start and end
                    // times. A NULL column, or a null conversion result, is rejected just like a
                    // missing id.
                    OffsetDateTime startTime = ValueConverters.toOffsetDateTime(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)));
                    if (startTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTime endTime = ValueConverters.toOffsetDateTime(cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)));
                    if (endTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    // Column 5 is the only value allowed to stay null; columns 1, 2 and 6 are read
                    // with getString and no isNull check.
                    String column5Value = cursor.isNull(5) ? null : cursor.getString(5);
                    String column6Value = cursor.getString(6);
                    Long rawCalendarId = cursor.isNull(7) ? null : cursor.getLong(7);
                    ExternalCalendar.ServerId calendarId = rawCalendarId != null ? new ExternalCalendar.ServerId(rawCalendarId.longValue()) : null;
                    if (calendarId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendar.ServerId', but it was NULL.");
                    }
                    events.add(new ExternalCalendarEventWithCalendarData(eventId, column1Value, column2Value, startTime, endTime, column5Value, column6Value, calendarId));
                }
                // This line is reached only when the loop finishes without throwing, so a rejected
                // row skips it, while database.B() in the outer finally still runs.
                database.G();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
                return events;
            } finally {
                // The cursor closes here, before the outer catch and finally, so it is released
                // before database.B() on both success and failure.
                cursor.close();
            }
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }

    @Override
    public final void finalize() {
        this.query.p();
    }

}
