/*
 * Executes the statement taken from the SyncDaoImpl's organizationsDeleteQuery inside a
 * t()/G()/B() bracket on its database and returns the Integer from J(). An optional span is marked
 * OK or INTERNAL_ERROR.
 */
package app.database.dao;

import java.util.concurrent.Callable;

public final class SyncCountCallable implements Callable {
    public final SyncDaoImpl daoHolder;

    public SyncCountCallable(SyncDaoImpl daoHolder) {
        this.daoHolder = daoHolder;
    }

    @Override
    public final Object call() {
        io.sentry.M_2 span = io.sentry.H0_2.c();
        io.sentry.M_2 noSpan = null;
        if (span != null) {
            span = span.z("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            span = noSpan;
        }

        SyncDaoImpl dao = daoHolder;
        i5.f_2 statement = dao.organizationsDeleteQuery.a();
        d5.o_2 database = dao.database;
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

        // The statement goes back through c() only after the try finished normally. When J() or
        // G() throws, this line is not reached.
        dao.organizationsDeleteQuery.c(statement);
        return count;
    }
}
