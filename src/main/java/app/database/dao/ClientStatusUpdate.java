/*
 * Moves the name and workspace sync statuses of a batch of clients from one SyncStatus to another,
 * touching only fields that currently hold the from-status. call() builds an UPDATE whose IN list
 * is sized from the id list, binds four status names and then one argument per id, and runs it
 * between database.t() and database.B(). G() is called only once J() has returned without
 * throwing. When H0_2.c() returns a parent span, the run is traced by a child span that receives
 * SpanStatus.OK or INTERNAL_ERROR plus the exception, and span.n() is called in finally.
 */
package app.database.dao;

import Ng.Unit;
import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import app.timeentry2.Client;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;
import app.sync.SyncStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class ClientStatusUpdate implements Callable {
    public final ClientDaoImpl dao;
    /**
     * Client local ids of the rows to update. The list is read twice, once for its size when the
     * SQL is built and once when binding, so it must not change between the two.
     */
    public final List ids;
    public final SyncStatus fromStatus;
    public final SyncStatus toStatus;

    public ClientStatusUpdate(ClientDaoImpl dao, List ids, SyncStatus fromStatus, SyncStatus toStatus) {
        this.dao = dao;
        this.ids = ids;
        this.fromStatus = fromStatus;
        this.toStatus = toStatus;
    }

    @Override
    public final Object call() {
        M_2 span;

        M_2 parent;
        if ((parent = H0_2.c()) != null) {
            span = parent.z("db.sql.room", "com.weltera.database.dao.ClientDao");
        } else {
            span = null;
        }


        // Each CASE rewrites a column only when it equals the bound from-status and otherwise
        // writes it back unchanged. Example: with from = A and to = B, a row with name_status A
        // and workspaceId_status C ends with B and C.
        final StringBuilder _stringBuilder = D0.q2_2.a("\n        UPDATE clients\n        SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END\n        WHERE rawId IN(");
        final int _inputSize = ids.size();
        q8.w_2.b(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();

        final SupportSQLiteStatement statement = dao.database.u(_sql);
        int _argIndex = 1;
        // getClass() throws NullPointerException when converters is null, even though the
        // conversions below are static calls.
        dao.converters.getClass();
        // Arguments are bound in placeholder order: the name pair, then the workspace pair, each
        // given as from then to. Both pairs go through propertyStatusName.
        String name1 = ValueConverters.propertyStatusName(fromStatus);
        statement.bindString(_argIndex, name1);
        ++_argIndex;
        String name2 = ValueConverters.propertyStatusName(toStatus);
        statement.bindString(_argIndex, name2);
        ++_argIndex;
        String name3 = ValueConverters.propertyStatusName(fromStatus);
        statement.bindString(_argIndex, name3);
        ++_argIndex;
        String name4 = ValueConverters.propertyStatusName(toStatus);
        statement.bindString(_argIndex, name4);
        // The four status arguments fill indices 1 to 4, so ids start at 5. With three ids they
        // take 5, 6 and 7.
        _argIndex = 5;
        List idList = this.ids;
        for (Object item : idList) {
            Long value = ValueConverters.idValue((Client.ClientLocalId) item);
            if (value == null) {
                // A null id is bound as NULL, which no rawId matches under IN, so that slot
                // updates nothing.
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, value.longValue());
            }
            ++_argIndex;
        }

        final RoomDatabase database = dao.database;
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
            // The exception is rethrown after being recorded, so G() is skipped while B() and
            // span.n() still run in finally.
            throw ex;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
