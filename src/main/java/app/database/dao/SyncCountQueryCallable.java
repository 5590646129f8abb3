/*
 * Runs one statement taken from syncDao.clientsDeleteQuery, with the given status bound as its
 * only parameter, and returns the Integer result of J(). Execution runs between roomDatabase.t()
 * and roomDatabase.B(), under a Sentry child span when one is active. The statement is passed back
 * to clientsDeleteQuery.c() after that block.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import app.sync.SyncStatus2;

public final class SyncCountQueryCallable implements Callable {

    public final SyncDaoImpl dao;

    public final SyncStatus2 syncStatus;

    public SyncCountQueryCallable(SyncDaoImpl syncDao, SyncStatus2 syncStatus2) {
        this.dao = syncDao;
        this.syncStatus = syncStatus2;
    }

    @Override
    public final Object call() {
        ISpan spanStartSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            // Span operation and description are fixed strings; a null active span leaves
            // spanStartSpan null and skips all span calls.
            spanStartSpan = span.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            spanStartSpan = null;
        }
        SyncDaoImpl syncDao = this.dao;
        i5.f_2 sqliteStatementAcquire = syncDao.clientsDeleteQuery.a();
        syncDao.idConverter.getClass();
        // The status is bound at index 1 after conversion by ValueConverters.enumName.
        sqliteStatementAcquire.D(1, ValueConverters.enumName(this.syncStatus));
        d5.o_2 roomDatabase = syncDao.database;
        roomDatabase.t();
        Integer iExecuteUpdateDelete;
        try {
            // The Integer from J() is the value call() returns, unchanged.
            iExecuteUpdateDelete = sqliteStatementAcquire.J();
            roomDatabase.G();
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                spanStartSpan.setThrowable(e);
            }
            // Any exception from J() or G() is rethrown after being recorded on the span, so
            // call() returns no value in that case.
            throw e;
        } finally {
            roomDatabase.B();
            if (spanStartSpan != null) {
                spanStartSpan.finish();
            }
        }
        // c() is handed the same statement object that a() supplied above.
        syncDao.clientsDeleteQuery.c(sqliteStatementAcquire);
        return iExecuteUpdateDelete;
    }
}
