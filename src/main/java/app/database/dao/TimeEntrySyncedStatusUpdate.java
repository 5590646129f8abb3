/*
 * Marks a batch of time entries as synced: call() builds an UPDATE with an IN list sized to the
 * ids, binds the two status names and then each id, and runs it within a Room transaction. When a
 * parent span exists, the work is traced on a child span that gets SpanStatus.OK, or
 * INTERNAL_ERROR with the exception. Callers choose only the ids; the status pair is fixed. It
 * returns Unit.a or rethrows.
 */
package app.database.dao;

import Ng.Unit;
import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import app.timeentry2.TimeEntry;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;
import sync.EntitySyncStatus;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Moves the overall syncStatus of the given time entries from Syncing to InSync. Rows in any other
 * status keep their value, because the CASE expression falls back to the current value.
 */
public final class TimeEntrySyncedStatusUpdate implements Callable {
    public final TimeEntryDaoImpl dao;
    /**
     * Raw list read as TimeEntry.TimeEntryLocalId; its size sets the placeholder count and its
     * order the binding order.
     */
    public final List ids;

    /**
     * Initialised at declaration, so every instance binds the same pair and the constructor sets
     * only dao and ids.
     */
    public final EntitySyncStatus fromStatus = EntitySyncStatus.Syncing;
    public final EntitySyncStatus toStatus = EntitySyncStatus.InSync;

    public TimeEntrySyncedStatusUpdate(TimeEntryDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        M_2 span;

        M_2 parent;
        if ((parent = H0_2.c()) != null) {
            span = parent.z("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = null;
        }

        // The IN list gets one placeholder per id. For example, 3 ids produce three placeholders
        // after the two status arguments, which use indexes 1 and 2.
        final StringBuilder _stringBuilder = D0.q2_2.a("\n        UPDATE time_entries\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
        final int _inputSize = ids.size();
        q8.w_2.b(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement statement = dao.database.u(_sql);

        int _argIndex = 1;
        // getClass() throws NullPointerException if converters is null; its result is unused.
        dao.converters.getClass();
        String name1 = ValueConverters.enumName(this.fromStatus);
        statement.bindString(_argIndex, name1);
        // _argIndex is 2 for the second status; the ids then start from an explicit 3, not from
        // this counter.
        ++_argIndex;
        String name2 = ValueConverters.enumName(this.toStatus);
        statement.bindString(_argIndex, name2);
        // Ids are bound from index 3 onward, in list order. An id that converts to null is bound
        // as SQL NULL, and NULL never matches in IN, so that id updates nothing.
        _argIndex = 3;
        List list = this.ids;
        // Each element is cast as it is taken, so a list holding any other type fails here with
        // ClassCastException before the transaction opens.
        for (TimeEntry.TimeEntryLocalId item : (Iterable<TimeEntry.TimeEntryLocalId>) list) {
            Long value = ValueConverters.idValue(item);
            if (value == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, value.longValue());
            }
            ++_argIndex;
        }

        final RoomDatabase database = dao.database;
        // The update runs inside a transaction. G() marks it successful before B() ends it, so an
        // exception thrown earlier ends it without that mark.
        database.t();

        try {
            statement.J();

            database.G();

            if (span != null) {
                span.a(SpanStatus.OK);
            }

            return Unit.a;

        } catch (Exception ex) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.i(ex);
            }
            // Rethrown after the span records it, so the finally block still runs and the caller
            // sees the original exception.
            throw ex;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
