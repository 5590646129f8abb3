/*
 * Executes the statement held by the DAO's deleteUserGroupsQuery inside a Room transaction, and
 * returns Unit.INSTANCE. When Sentry has an active span, the run is wrapped in a child span. The
 * statement is acquired from its holder before the transaction and handed back after the
 * transaction ends.
 */
package app.database.dao;

import Ng.Unit;
import d5.RoomDatabase;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TeamClearCallable implements Callable {
    /**
     * Despite its name, this field holds the TeamDaoImpl. The Room database is reached through the
     * DAO's own database field.
     */
    public final TeamDaoImpl database;

    public TeamClearCallable(TeamDaoImpl teamDao) {
        this.database = teamDao;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TeamDao");
        } else {
            span = null;
        }
        TeamDaoImpl teamDao = this.database;
        // The acquired statement belongs to this call until it is released below.
        SupportSQLiteStatement statement = teamDao.deleteUserGroupsQuery.acquire();
        RoomDatabase roomDatabase = teamDao.database;
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            // An exception skips setTransactionSuccessful, so endTransaction in the finally rolls
            // the change back.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            unit = Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            roomDatabase.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
        // Hands the statement back to its holder only after the transaction is closed and the
        // result is known.
        teamDao.deleteUserGroupsQuery.release(statement);
        return unit;
    }
}
