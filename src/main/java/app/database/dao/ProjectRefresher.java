/*
 * Executes the ProjectDao's shared __preparedStmtOfDeleteAll statement, which takes no parameters,
 * between the database's t() and G()/B() calls, and returns Unit. The statement is borrowed from
 * its holder and released back to it. A Sentry child span records the run when a parent span is
 * present.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProjectRefresher implements Callable {
    public final ProjectDaoImpl this$0;

    public ProjectRefresher(final ProjectDaoImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object call() {
        final ISpan parentSpan = Sentry.c();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
        } else {
            span = null;
        }
        final ProjectDaoImpl projectDao = this.this$0;
        // Nothing is bound: the statement runs exactly as prepared.
        final SupportSQLiteStatement acquire = projectDao.__preparedStmtOfDeleteAll.a();
        final RoomDatabase db = projectDao.__db;
        db.t();
        Unit result;
        try {
            acquire.J();
            db.G();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            db.B();
            if (span != null) {
                span.n();
            }
        }
        projectDao.__preparedStmtOfDeleteAll.release(acquire);
        return result;
    }
}
