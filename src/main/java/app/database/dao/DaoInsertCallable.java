/*
 * Runs one entity insert for one of two DAOs, with the target chosen by the kind code given at
 * construction. Both branches follow the same shape: a Sentry span is derived through z when
 * Sentry.c() yields one, the owner's database gets t() before the adapter call and G() only after
 * that call returns, and B() plus the span's n() run in finally. The span status records OK or
 * INTERNAL_ERROR, and a failure is rethrown unchanged, so the caller sees the original exception.
 * Whatever the adapter's i returns is handed back as the result of call().
 */
package app.database.dao;

import java.util.concurrent.Callable;

import app.model.DatabaseExternalCalendarIntegration;
import app.model.DatabaseTag;
import androidx.room.RoomDatabase;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class DaoInsertCallable implements Callable<Object> {
    /**
     * Only the value 0 is tested in call(), so every other value, negative ones included, takes
     * the tag path.
     */
    public final int kind;
    /**
     * Must agree with kind: kind 0 needs an ExternalCalendarIntegrationDaoImpl and anything else a
     * TagDao, because call() casts it without checking.
     */
    public final Object owner;
    /**
     * Its type must also agree with kind, DatabaseExternalCalendarIntegration for 0 and
     * DatabaseTag otherwise, since it is cast just before the adapter call.
     */
    public final Object argument;

    public DaoInsertCallable(Object dao, int kind, Object entity) {
        this.kind = kind;
        this.owner = dao;
        this.argument = entity;
    }

    @Override
    public final Object call() {
        Object such;
        // kind 0 inserts an external calendar integration, any other kind a tag
        switch (this.kind) {
            case 0:
                {
                    ISpan parent;
                    parent = Sentry.c();
                    ISpan _statement = null;
                    // Sentry.c() may yield null; the span then stays null and every span call
                    // below is skipped, while the insert still runs.
                    if (parent != null) {
                        _statement = parent.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                    }
                    ExternalCalendarIntegrationDaoImpl dao = (ExternalCalendarIntegrationDaoImpl) this.owner;
                    RoomDatabase _db = dao.database;
                    // t() sits before the try, so the B() in finally always follows a completed
                    // t(); G() comes after the insert, so an insert that throws never reaches it.
                    _db.t();
                    try {
                        such = dao.insertIntegrationAdapter.i((DatabaseExternalCalendarIntegration) this.argument);
                        _db.G();
                        if (_statement != null) {
                            _statement.a(SpanStatus.OK);
                        }
                    } catch (Exception e) {
                        if (_statement != null) {
                            _statement.a(SpanStatus.INTERNAL_ERROR);
                            _statement.i(e);
                        }
                        throw e;
                    } finally {
                        _db.B();
                        if (_statement != null) {
                            _statement.n();
                        }
                    }
                    return such;
                }
            default:
                break;
        }
        ISpan parent;
        parent = Sentry.c();
        ISpan _statement = null;
        if (parent != null) {
            _statement = parent.z("db.sql.room", "com.weltera.database.dao.TagDao");
        }
        TagDao dao = (TagDao) this.owner;
        RoomDatabase _db = dao.database;
        _db.t();
        try {
            such = dao.insertAdapter.i((DatabaseTag) this.argument);
            _db.G();
            if (_statement != null) {
                _statement.a(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (_statement != null) {
                _statement.a(SpanStatus.INTERNAL_ERROR);
                _statement.i(e);
            }
            throw e;
        } finally {
            _db.B();
            if (_statement != null) {
                _statement.n();
            }
        }
        return such;
    }
}
