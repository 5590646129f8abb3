/*
 * Runs the DAO's precompiled timeEntriesDeleteQuery with a sync status and a timestamp as its two
 * arguments, inside a transaction. It returns the number of rows the statement changed as an
 * Integer. The statement is bound before the transaction begins and is handed back with release
 * after the transaction ends. When a parent span is current, a Sentry child span traces the call.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.sync.SyncStatus2;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

public final class SyncStatusUpdater implements Callable {
    public final SyncDaoImpl dao;
    public final SyncStatus2 syncStatus;
    public final OffsetDateTime timestamp;

    public SyncStatusUpdater(SyncDaoImpl syncDaoImpl, SyncStatus2 syncStatus2, OffsetDateTime offsetDateTime) {
        this.dao = syncDaoImpl;
        this.syncStatus = syncStatus2;
        this.timestamp = offsetDateTime;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.SyncDao") : null;
        SupportSQLiteStatement acquire = this.dao.timeEntriesDeleteQuery.acquire();
        // Throws NullPointerException if the DAO has no idConverter; both conversions below are
        // static ValueConverters methods.
        this.dao.idConverter.getClass();
        // Argument 1 is the status as the string produced by enumName; argument 2 is the timestamp
        // as epoch milliseconds.
        acquire.bindString(1, ValueConverters.enumName(this.syncStatus));
        Long epochMillis = ValueConverters.toEpochMillis(this.timestamp);
        // A null conversion result is bound as SQL NULL instead of being skipped, so both
        // placeholders are always bound before the statement runs.
        if (epochMillis == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, epochMillis.longValue());
        }
        this.dao.database.beginTransaction();
        Integer valueOf;
        try {
            // A result of 0 means no row matched; it is returned as-is and is not treated as an
            // error.
            valueOf = Integer.valueOf(acquire.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (startChild != null) {
                startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                startChild.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
        // Returned to the DAO's holder only after the transaction and the span have both been
        // finished.
        this.dao.timeEntriesDeleteQuery.release(acquire);
        return valueOf;
    }
}
