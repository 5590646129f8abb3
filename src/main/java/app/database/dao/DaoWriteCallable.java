/*
 * Runs one of two Room writes, chosen by kind, inside a database transaction, and traces each as a
 * Sentry child span when a parent span is active. Kind 0 applies the client update adapter to a
 * DatabaseClient and returns Unit. Any other kind runs the DAO's prepared goal delete statement,
 * bound to the converted sync status, and returns the affected row count. Both paths begin the
 * transaction and mark it successful only after the write. They end it in finally, so a thrown
 * exception rolls it back.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DatabaseClient;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import app.sync.SyncStatus2;

import java.util.concurrent.Callable;

public final class DaoWriteCallable implements Callable<Object> {
    public final int kind;
    public final Object dao;
    public final Object value;

    public DaoWriteCallable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.dao = obj;
        this.value = obj2;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
            // When no parent span is active, the tracer stays null and every span call below is
            // skipped.
            final ISpan _sentry_parent = Sentry.getSpan();
            ISpan _sentry_tracer;
            if (_sentry_parent != null) {
                _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
            } else {
                _sentry_tracer = null;
            }
            ClientDaoImpl clientDaoImpl = (ClientDaoImpl) this.dao;
            clientDaoImpl.__db.beginTransaction();
            try {
                clientDaoImpl.__updateAdapterOfDatabaseClient.handle((DatabaseClient) this.value);
                // Marked successful only after handle returns normally. endTransaction in finally
                // commits only when this line ran, and otherwise rolls back.
                clientDaoImpl.__db.setTransactionSuccessful();
                Unit result = Unit.INSTANCE;
                if (_sentry_tracer != null) {
                    _sentry_tracer.setStatus(SpanStatus.OK);
                }
                return result;
            } catch (Exception e) {
                if (_sentry_tracer != null) {
                    _sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_tracer.setThrowable(e);
                }
                // The exception is rethrown after it is recorded on the span, so the caller still
                // sees the original failure.
                throw e;
            } finally {
                clientDaoImpl.__db.endTransaction();
                if (_sentry_tracer != null) {
                    _sentry_tracer.finish();
                }
            }
            }

            // Reached for any kind other than 0, so the dao must be a SyncDaoImpl and the value a
            // SyncStatus2.
            default: {
            final Integer _result;
            final ISpan _sentry_parent = Sentry.getSpan();
            ISpan _sentry_tracer;
            if (_sentry_parent != null) {
                _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
            } else {
                _sentry_tracer = null;
            }
            final SyncDaoImpl syncDaoImpl = (SyncDaoImpl) this.dao;
            // The shared compiled statement is acquired and bound before the transaction opens. It
            // is handed back to the DAO after the transaction has ended.
            final SupportSQLiteStatement _stmt = syncDaoImpl.__preparedStmtOfDeleteAllGoalsWithSyncStatus.acquire();
            // Parameter 1 receives the sync status as text through the converter.
            _stmt.bindString(1, syncDaoImpl.converters.SyncStatusToString((SyncStatus2) value));
            syncDaoImpl.__db.beginTransaction();
            try {
                // executeUpdateDelete returns how many rows were removed, boxed into the Integer
                // result. This is 0 when nothing matched.
                _result = _stmt.executeUpdateDelete();
                syncDaoImpl.__db.setTransactionSuccessful();
                if (_sentry_tracer != null) {
                    _sentry_tracer.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (_sentry_tracer != null) {
                    _sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_tracer.setThrowable(e);
                }
                throw e;
            } finally {
                syncDaoImpl.__db.endTransaction();
                if (_sentry_tracer != null) {
                    _sentry_tracer.finish();
                }
            }
            syncDaoImpl.__preparedStmtOfDeleteAllGoalsWithSyncStatus.release(_stmt);
            return _result;
            }

        }
    }
}
