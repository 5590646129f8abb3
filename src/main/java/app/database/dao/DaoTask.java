/*
 * Runs one of two database writes as a Callable, selected by kind. Case 0 inserts a list of client
 * rows through the ClientDaoImpl's insertAdapter between roomDatabase.t() and B(), and calls G()
 * once the insert has returned. Every other kind binds one EntitySyncStatus name to a prepared
 * statement from SyncDaoImpl and returns the int from J(). Both branches trace under a child of
 * the current span when one exists, named after the DAO they use.
 */
package app.database.dao;

import Ng.Unit;
import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;
import sync.EntitySyncStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class DaoTask implements Callable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    /**
     * arg0 comes before kind. Case 0 needs a ClientDaoImpl and a List, and any other kind needs a
     * SyncDaoImpl and an EntitySyncStatus. The casts below throw ClassCastException otherwise.
     */
    public DaoTask(Object arg0, int kind, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object call() {
        M_2 _tracer;
        switch (this.kind) {
            case 0:
                M_2 _parentSpan5 = H0_2.c();
                if (_parentSpan5 != null) {
                    _tracer = _parentSpan5.z("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    _tracer = null;
                }
                ClientDaoImpl dao = (ClientDaoImpl) this.arg0;
                RoomDatabase roomDatabase = dao.database;

                roomDatabase.t();
                try {

                    // The whole list goes through insertAdapter.g inside one t()/B() pair. A
                    // failure partway through leaves G() uncalled.
                    dao.insertAdapter.g((List) this.arg1);
                    roomDatabase.G();
                    Unit _result = Unit.a;
                    if (_tracer != null) {
                        _tracer.a(SpanStatus.OK);
                    }
                    return _result;

                } catch (Exception ex) {
                    if (_tracer != null) {
                        _tracer.a(SpanStatus.INTERNAL_ERROR);
                        _tracer.i(ex);
                    }
                    throw ex;
                } finally {
                    roomDatabase.B();
                    if (_tracer != null) {
                        _tracer.n();
                    }
                }

            default:

                M_2 _parentSpan3 = H0_2.c();
                if (_parentSpan3 != null) {
                    _tracer = _parentSpan3.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    _tracer = null;
                }

                SyncDaoImpl dao2 = (SyncDaoImpl) this.arg0;
                SupportSQLiteStatement stmt = dao2.favoritesDeleteQuery.a();

                int _argIndex = 1;
                EntitySyncStatus status = (EntitySyncStatus) this.arg1;
                dao2.idConverter.getClass();
                // The status is bound by its enum name as the statement's only argument.
                String name = ValueConverters.enumName(status);
                stmt.bindString(_argIndex, name);

                RoomDatabase roomDatabase2 = dao2.database;
                roomDatabase2.t();
                Integer result;
                try {
                    // The int from J() is boxed and returned to the caller unchanged.
                    result = Integer.valueOf(stmt.J());
                    roomDatabase2.G();
                    if (_tracer != null) {
                        _tracer.a(SpanStatus.OK);
                    }

                } catch (Exception ex) {
                    if (_tracer != null) {
                        _tracer.a(SpanStatus.INTERNAL_ERROR);
                        _tracer.i(ex);
                    }
                    throw ex;
                } finally {
                    roomDatabase2.B();
                    if (_tracer != null) {
                        _tracer.n();
                    }
                }

                // The statement obtained from favoritesDeleteQuery.a() is passed to
                // favoritesDeleteQuery.c() only after the try block has finished without error.
                dao2.favoritesDeleteQuery.c(stmt);
                return result;
        }
    }
}
