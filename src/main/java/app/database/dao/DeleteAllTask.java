/*
 * Runs one database write for OmissionSuggestionDaoImpl.deleteAll as a Callable, inside a Sentry
 * child span when a parent span is active. It takes a statement from the DAO's deleteAllAdapter
 * and calls t on the database. It then runs J on the statement and G, and calls B in a finally
 * block. Only on the normal path does the statement go back to the adapter's c.
 */
package app.database.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class DeleteAllTask implements Callable {
    public final OmissionSuggestionDaoImpl dao;

    public DeleteAllTask(OmissionSuggestionDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OmissionSuggestionDao");
        } else {
            span = null;
        }
        OmissionSuggestionDaoImpl dao = this.dao;
        i5.f_2 statement = dao.deleteAllAdapter.a();
        d5.o_2 database = dao.database;
        database.t();
        Ng.y_2 result;
        try {
            statement.J();
            database.G();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            // The result is the fixed Ng.y_2.a value, so no count of affected rows is reported to
            // the caller.
            result = Ng.y_2.a;
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            database.B();
            if (span != null) {
                span.finish();
            }
        }
        dao.deleteAllAdapter.c(statement);
        return result;
    }
}
