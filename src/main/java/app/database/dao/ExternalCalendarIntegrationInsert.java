/*
 * Inserts one external-calendar row and returns its new id as a Long. call() runs the dao's
 * calendar insertion adapter inside a database transaction that commits only when the insert
 * returns normally. When a Sentry span is active, a child span times the work and is marked OK, or
 * INTERNAL_ERROR with the exception, before it is finished.
 */
package app.database.dao;

import app.model.DatabaseExternalCalendar;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ExternalCalendarIntegrationInsert implements Callable<Long> {
    public final DatabaseExternalCalendar params;
    public final ExternalCalendarIntegrationDaoImpl dao;

    public ExternalCalendarIntegrationInsert(ExternalCalendarIntegrationDaoImpl externalCalendarIntegrationDaoImpl, DatabaseExternalCalendar databaseExternalCalendar) {
        this.dao = externalCalendarIntegrationDaoImpl;
        this.params = databaseExternalCalendar;
    }

    @Override // java.util.concurrent.Callable
    public Long call() throws Exception {
        ISpan span;
        // With no active parent span, span stays null and each span call below is skipped.
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
        } else {
            span = null;
        }
        this.dao.database.beginTransaction();
        try {
            Long id = Long.valueOf(this.dao.insertCalendarAdapter.insertAndReturnId(this.params));
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and endTransaction rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return id;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
