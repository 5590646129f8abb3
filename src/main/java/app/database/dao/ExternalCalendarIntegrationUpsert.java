/*
 * Inserts one external-calendar event row through the dao's event insertion adapter and returns
 * the id it reports as a Long. The insert runs inside a database transaction that commits only if
 * the adapter returns normally. A Sentry child span, created only when a parent span is active, is
 * marked OK, or INTERNAL_ERROR with the exception, and is finished in every case.
 */
package app.database.dao;

import app.model.DatabaseExternalCalendarEvent;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ExternalCalendarIntegrationUpsert implements Callable<Long> {
    public final DatabaseExternalCalendarEvent params;
    public final ExternalCalendarIntegrationDaoImpl dao;

    public ExternalCalendarIntegrationUpsert(ExternalCalendarIntegrationDaoImpl externalCalendarIntegrationDaoImpl, DatabaseExternalCalendarEvent databaseExternalCalendarEvent) {
        this.dao = externalCalendarIntegrationDaoImpl;
        this.params = databaseExternalCalendarEvent;
    }

    @Override // java.util.concurrent.Callable
    public Long call() throws Exception {
        ISpan span;
        // Tracing is optional: a null parent leaves span null, so the work runs the same with no
        // span calls.
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
        } else {
            span = null;
        }
        this.dao.database.beginTransaction();
        try {
            Long id = Long.valueOf(this.dao.insertEventAdapter.insertAndReturnId(this.params));
            // Without this call, endTransaction in the finally block rolls the insert back, which
            // is what happens when the adapter throws.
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
