/*
 * Runs the statement taken from timeEntryDao2.resetStatement for one time entry, with the text
 * bound at index 1 and the entry's id at index 2. Execution runs between roomDatabase.t() and
 * roomDatabase.B(), under a Sentry child span when one is active. The statement is passed back to
 * resetStatement.c() afterwards, and call() returns Ng.y_2.a.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import app.timeentry2.TimeEntry;

public final class TimeEntryUpdateCallable implements Callable {

    /**
     * Bound at index 1 exactly as given, with no conversion.
     */
    public final String text;

    public final TimeEntry.TimeEntryLocalId timeEntryLocalId;

    public final TimeEntryDao2 timeEntryDao;

    public TimeEntryUpdateCallable(TimeEntry.TimeEntryLocalId timeEntryLocalId, String str, TimeEntryDao2 timeEntryDao2) {
        this.timeEntryDao = timeEntryDao2;
        this.text = str;
        this.timeEntryLocalId = timeEntryLocalId;
    }

    @Override
    public final Object call() {
        ISpan spanStartSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            spanStartSpan = span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            spanStartSpan = null;
        }
        TimeEntryDao2 timeEntryDao2 = this.timeEntryDao;
        i5.f_2 sqliteStatementAcquire = timeEntryDao2.resetStatement.a();
        // Text goes to index 1 and the id to index 2, so these must match the placeholder order of
        // the statement from resetStatement.
        sqliteStatementAcquire.D(1, this.text);
        timeEntryDao2.converters.getClass();
        Long lIdValue = ValueConverters.idValue(this.timeEntryLocalId);
        // An id that converts to null goes to R0 at index 2 instead of m0.
        if (lIdValue == null) {
            sqliteStatementAcquire.R0(2);
        } else {
            sqliteStatementAcquire.m0(2, lIdValue.longValue());
        }
        d5.o_2 roomDatabase = timeEntryDao2.database;
        roomDatabase.t();
        Ng.y_2 unit;
        try {
            sqliteStatementAcquire.J();
            // G() runs only after J() returns without throwing, and the span is then marked OK.
            roomDatabase.G();
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.OK);
            }
            unit = Ng.y_2.a;
        } catch (Exception e) {
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                spanStartSpan.setThrowable(e);
            }
            // The exception is rethrown after being recorded, so the c() call below is not reached
            // on that path.
            throw e;
        } finally {
            roomDatabase.B();
            if (spanStartSpan != null) {
                spanStartSpan.finish();
            }
        }
        // c() gets the same statement object that a() supplied above.
        timeEntryDao2.resetStatement.c(sqliteStatementAcquire);
        return unit;
    }
}
