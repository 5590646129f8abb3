/*
 * Runs the DAO's precompiled markSyncFailedStatement for one client inside a transaction, binding
 * a server id string and the client's converted local id, and returns kotlin Unit; the work is
 * traced as a Sentry child span when a parent span is current.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.timeentry2.Client;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClientUpdater implements Callable {
    public final ClientDaoImpl database;
    public final Client.ClientLocalId clientId;
    public final String serverId;

    public ClientUpdater(Client.ClientLocalId clientLocalId, String str, ClientDaoImpl clientDaoImpl) {
        this.database = clientDaoImpl;
        this.serverId = str;
        this.clientId = clientLocalId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.ClientDao") : null;
        // The statement comes from the DAO's shared holder. It is bound here, before the
        // transaction starts, and handed back with release after the transaction ends.
        SupportSQLiteStatement acquire = this.database.markSyncFailedStatement.acquire();
        // Argument 1 is the server id string and argument 2 the converted local id; this order
        // must match the placeholders in the statement's SQL.
        acquire.bindString(1, this.serverId);
        this.database.converters.getClass();
        Long idValue = this.database.converters.idValue(this.clientId);
        // If the converter yields no id, NULL is bound in its place, and the statement still runs.
        if (idValue == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, idValue.longValue());
        }
        this.database.database.beginTransaction();
        Unit result;
        try {
            // The count of affected rows is discarded; the caller always receives Unit.
            acquire.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
        } catch (Exception e) {
            if (startChild != null) {
                startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                startChild.setThrowable(e);
            }
            throw e;
        } finally {
            this.database.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
        this.database.markSyncFailedStatement.release(acquire);
        return result;
    }
}
