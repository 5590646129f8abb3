/*
 * Runs one of two Room jobs as a Callable, picked by kind. A kind of 0 reads a boolean through a
 * prebuilt query on a GoalDaoImpl's database, and any other value inserts a list of teams through
 * a TeamDaoImpl. Both branches record a status and any exception on an optional Sentry span
 * labelled db.sql.room, then rethrow failures unchanged.
 */
package app.database.dao;

import android.database.Cursor;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import f5.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import Ng.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class DaoCallable implements Callable {
    /**
     * Branch selector. owner and param are only cast inside call(), so an owner or param of the
     * wrong type for the chosen branch fails there with ClassCastException, not in the
     * constructor.
     */
    public final int kind;
    public final Object owner;
    public final Object param;

    public DaoCallable(Object owner, int kind, Object param) {
        this.kind = kind;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // Reads a single boolean flag from the goals table.
                    ISpan parentSpan = Sentry.c();
                    // Stays null when Sentry.c() returns null; every span call below is guarded,
                    // so the work runs the same without tracing.
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.z("db.sql.room", "com.weltera.database.dao.GoalDao");
                    } else {
                        span = null;
                    }
                    RoomDatabase database = ((GoalDaoImpl) owner).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) param;

                    boolean flag = false;
                    Cursor cursor = DBUtil.c(database, query, false);
                    Boolean result;
                    try {
                        try {
                            // No row gives FALSE; otherwise any nonzero first column gives TRUE.
                            // For example, 1 or 5 yields TRUE and 0 yields FALSE.
                            if (cursor.moveToFirst()) {
                                if (cursor.getInt(0) != 0) {
                                    flag = true;
                                }
                                result = Boolean.valueOf(flag);
                            } else {
                                result = Boolean.FALSE;
                            }
                        } catch (Exception e) {
                            if (span != null) {
                                span.a(SpanStatus.INTERNAL_ERROR);
                                span.i(e);
                            }
                            throw e;
                        }
                    } catch (Throwable e) {
                        // The failure path repeats the success path's cleanup in the same order
                        // (cursor close, span call, then query.p()), so each step is reached
                        // whichever way the read exits.
                        cursor.close();
                        if (span != null) {
                            span.n();
                        }
                        query.p();
                        throw e;
                    }
                    cursor.close();
                    if (span != null) {
                        span.j(SpanStatus.OK);
                    }
                    query.p();
                    return result;
                }
            // Every kind other than 0 lands here, so an unexpected kind is treated as a team
            // insert.
            default:
                {
                    // Inserts the given teams inside a transaction.
                    ISpan parentSpan = Sentry.c();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TeamDao");
                    } else {
                        span = null;
                    }
                    TeamDaoImpl teamDao = (TeamDaoImpl) owner;
                    RoomDatabase database = teamDao.database;
                    database.t();
                    try {
                        teamDao.insertionAdapter.g((List) param);
                        // Reached only if the insert returns normally. An exception skips it and
                        // the OK status, but B in the finally block still runs.
                        database.G();
                        if (span != null) {
                            span.a(SpanStatus.OK);
                        }
                        return Unit.a;
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    } finally {
                        database.B();
                        if (span != null) {
                            span.n();
                        }
                    }
                }
        }
    }
}
