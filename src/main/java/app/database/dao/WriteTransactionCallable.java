/*
 * Runs one of two write operations, chosen by kind, inside a t()/G()/B() bracket on a DAO's
 * database and reports to an optional span. Kind 0 treats target as SyncDaoImpl and argument as a
 * SyncStatus: it binds the status name into workspacesDeleteQuery's statement and returns J()'s
 * Integer. Any other kind treats target as WorkspaceDaoImpl, passes argument as a
 * DatabaseWorkspace to updateAdapter.e(), and returns Ng.y_2.a.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.model.DatabaseWorkspace;
import app.sync.SyncStatus;

import java.util.concurrent.Callable;

public final class WriteTransactionCallable implements Callable {
    // 0: run the sync DAO statement bound to a sync status; otherwise update a workspace
    public final int kind;
    /**
     * target and argument are untyped. Their runtime classes must match kind, or the casts in
     * call() throw ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public WriteTransactionCallable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        Object result;
        switch (kind) {
            case 0: {
                io.sentry.M_2 span = io.sentry.H0_2.c();
                io.sentry.M_2 noSpan = null;
                if (span != null) {
                    span = span.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = noSpan;
                }

                SyncDaoImpl syncDao = ((SyncDaoImpl) this.target);
                i5.f_2 statement = syncDao.workspacesDeleteQuery.a();
                // The status is turned into text with ValueConverters.enumName and handed to D()
                // at index 1 before t(). A wrong argument type therefore fails before the database
                // bracket opens.
                statement.D(1, ValueConverters.enumName(((SyncStatus) this.argument)));
                d5.o_2 database = syncDao.database;
                database.t();
                Integer count;
                try {
                    count = statement.J();
                    database.G();
                    if (span != null) {
                        span.a(io.sentry.B1_2.OK);
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.a(io.sentry.B1_2.INTERNAL_ERROR);
                        span.i(e);
                    }

                    throw e;
                } finally {
                    database.B();
                    if (span != null) {
                        span.n();
                    }
                }

                // The statement goes back through c() only when J() and G() completed. An
                // exception skips this line.
                syncDao.workspacesDeleteQuery.c(statement);
                result = count;
                return result;
            }
            default: {
                io.sentry.M_2 span = io.sentry.H0_2.c();
                io.sentry.M_2 noSpan = null;
                if (span != null) {
                    span = span.z("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
                } else {
                    span = noSpan;
                }

                WorkspaceDaoImpl workspaceDao = ((WorkspaceDaoImpl) this.target);
                d5.o_2 database = workspaceDao.database;
                database.t();
                try {
                    // Unlike kind 0, this argument cast happens inside the try. A
                    // DatabaseWorkspace mismatch is therefore recorded on the span, and B() still
                    // runs.
                    workspaceDao.updateAdapter.e(((DatabaseWorkspace) this.argument));
                    database.G();
                    if (span != null) {
                        span.a(io.sentry.B1_2.OK);
                    }

                    // The update's own result is not used. This path always returns Ng.y_2.a.
                    result = Ng.y_2.a;
                    return result;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(io.sentry.B1_2.INTERNAL_ERROR);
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
