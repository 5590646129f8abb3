/*
 * Runs the goal DAO's shared deleteAdapter statement for one goal id, as a Callable. call() opens
 * a Sentry child span when a span is active, binds the goal's long id at index 1 and runs the
 * statement inside a database transaction. It then records success or failure on the span, returns
 * Unit and hands the statement back to deleteAdapter.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.timeentry2.Goal;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class GoalInsertOrUpdate implements Callable {

    public GoalInsertOrUpdate(GoalDaoImpl goalDaoImpl, Goal.LocalId localId) {
        this.goalDao = goalDaoImpl;
        this.goal = localId;
    }

    public final GoalDaoImpl goalDao;

    public final Goal.LocalId goal;

    @Override
    public final Object call() {
        // With no active trace getSpan() gives null, so no child span is made and every span step
        // below is skipped; the write itself runs the same either way.
        ISpan startChild = Sentry.getSpan();
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.GoalDao";
            childSpan = startChild.startChild(opName, desc);
        }
        GoalDaoImpl goalDaoImpl = goalDao;
        SupportSQLiteStatement statement = goalDaoImpl.deleteAdapter.acquire();
        // A goal whose id converts to null is bound as SQL NULL at the one placeholder.
        Long rawId = ValueConverters.idToLong(goal);
        if (rawId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, rawId);
        }
        RoomDatabase roomDatabase = goalDaoImpl.database;
        roomDatabase.beginTransaction();
        Object result;
        // setTransactionSuccessful is reached only when the statement returns normally. On an
        // exception the span is marked INTERNAL_ERROR with the throwable, the exception is
        // rethrown, and endTransaction in finally rolls back.
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
        } catch (Exception ex) {
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(ex);
            }
            throw ex;
        } finally {
            roomDatabase.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
        // Returning the statement to deleteAdapter lets later calls reacquire it.
        goalDaoImpl.deleteAdapter.release(statement);
    return result;
    }
}
