/*
 * Sets syncStatus to SyncStatus2.Syncing for a list of clients selected by local id. The
 * constructor fixes the status. call() builds UPDATE text sized to the list, binds the status
 * first and the ids after it, and runs the statement inside the database's t()/G()/B() bracket. A
 * Sentry child span, opened only under an active parent, records the outcome.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Client;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class SetSyncingCallable implements Callable {

    public final ClientDaoImpl dao;

    public final List ids;

    public final SyncStatus2 status;

    /**
     * The status is always Syncing; no constructor argument can change it.
     */
    public SetSyncingCallable(ClientDaoImpl clientDaoImpl, ArrayList arrayList) {
        SyncStatus2 syncStatus2 = SyncStatus2.Syncing;
        this.dao = clientDaoImpl;
        this.ids = arrayList;
        this.status = syncStatus2;
    }

    @Override
    public final Object call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
        } else {
            span = null;
        }
        StringBuilder builder = D0.q2_2.a("UPDATE clients SET syncStatus = ? WHERE rawId IN(");
        List list = this.ids;
        String sql = Q3.p_2.c(")", builder, list);
        ClientDaoImpl clientDaoImpl = this.dao;
        i5.f_2 statement = clientDaoImpl.database.u(sql);
        clientDaoImpl.converters.getClass();
        statement.D(1, ValueConverters.enumName(this.status));
        // Ids start at position 2 because position 1 holds the status. For ids 5, 8 and 9 they
        // land at positions 2, 3 and 4.
        int index = 2;
        for (Client.ClientLocalId clientLocalId : (List<Client.ClientLocalId>) list) {
            Long idValue = ValueConverters.idValue(clientLocalId);
            if (idValue == null) {
                statement.R0(index);
            } else {
                statement.m0(index, idValue.longValue());
            }
            index++;
        }
        d5.o_2 roomDatabase = clientDaoImpl.database;
        roomDatabase.t();
        try {
            statement.J();
            roomDatabase.G();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Ng.y_2.a;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            // B() runs in finally on both paths, and the span is finished after it.
            roomDatabase.B();
            if (span != null) {
                span.finish();
            }
        }
    }
}
