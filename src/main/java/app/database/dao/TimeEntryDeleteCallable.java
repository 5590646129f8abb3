/*
 * Deletes the time entry whose rawId matches the given local id, using the dao's shared delete
 * statement inside a transaction, and returns Unit. The local id is converted to a rawId and bound
 * as the only parameter before the statement executes. The transaction commits only if
 * setTransactionSuccessful runs before endTransaction. A child Sentry span records OK or the error
 * when a parent span exists.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migrations.ValueConverters;
import app.timeentry2.TimeEntry;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TimeEntryDeleteCallable implements Callable {
    public final TimeEntry.TimeEntryLocalId localId;
    public final TimeEntryDao2 dao;

    public TimeEntryDeleteCallable(TimeEntryDao2 dao, TimeEntry.TimeEntryLocalId localId) {
        this.dao = dao;
        this.localId = localId;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = null;
        }
        TimeEntryDao2 dao = this.dao;
        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        Long rawId = ValueConverters.fromTimeEntryLocalId(localId);
        // A null conversion binds SQL NULL, and rawId = NULL matches no row, so nothing is
        // deleted.
        if (rawId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, rawId.longValue());
        }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        Unit result;
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
        // Handing the statement back lets the next acquire on the shared statement reuse it.
        dao.deleteStatement.release(statement);
        return result;
    }
}
