/*
 * Inserts one DatabaseTimeEntry through the insert adapter inside a Room transaction and returns
 * the new row id. An optional Sentry child span marks success or failure.
 */
package app.database.dao;

import app.model.DatabaseTimeEntry;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class LoadTimeEntryCallable implements Callable<Long> {
    public final TimeEntryDaoImpl dao;
    public final DatabaseTimeEntry timeEntry;

    public LoadTimeEntryCallable(TimeEntryDaoImpl timeEntryDao, DatabaseTimeEntry databaseTimeEntry) {
        this.dao = timeEntryDao;
        this.timeEntry = databaseTimeEntry;
    }

    @Override
    public Long call() {
        final ISpan _sentry_parent = Sentry.getSpan();
        ISpan _sentry_tracer;
        if (_sentry_parent != null) {
            _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            _sentry_tracer = null;
        }
        Long _tmp;
        this.dao.__db.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite row id of the inserted row. The transaction is
            // marked successful only after that succeeds.
            _tmp = this.dao.__insertAdapterOfDatabaseTimeEntry.insertAndReturnId(this.timeEntry);
            this.dao.__db.setTransactionSuccessful();
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.OK);
            }
            // Returning inside try still runs finally, which ends the transaction and finishes the
            // span.
            return _tmp;
        } catch (Exception e) {
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_tracer.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.__db.endTransaction();
            if (_sentry_tracer != null) {
                _sentry_tracer.finish();
            }
        }
    }
}
