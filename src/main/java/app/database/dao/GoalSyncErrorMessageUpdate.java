/*
 * Writes an error message for one goal through the goal DAO's shared clearStatusStatement, as a
 * Callable. call() starts an optional Sentry child span, binds the message and the goal's long id,
 * and runs the statement in a transaction. It reports the outcome on the span, returns Unit and
 * gives the statement back for reuse.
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

public final class GoalSyncErrorMessageUpdate implements Callable {

    public GoalSyncErrorMessageUpdate(Goal.LocalId localId, String errorMessage, GoalDaoImpl goalDaoImpl) {
        this.goalDao = goalDaoImpl;
        this.errorMessage = errorMessage;
        this.goal = localId;
    }

    public final GoalDaoImpl goalDao;

    public final String errorMessage;

    public final Goal.LocalId goal;

    @Override
    public final Object call() {
        ISpan startChild = Sentry.getSpan();
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.GoalDao";
            childSpan = startChild.startChild(opName, desc);
        }
        GoalDaoImpl goalDaoImpl = goalDao;
        SupportSQLiteStatement statement = goalDaoImpl.clearStatusStatement.acquire();
        // The message takes placeholder 1 and the id placeholder 2, so the statement's SQL must
        // list them in that order.
        statement.bindString(1, errorMessage);
        Long rawId = ValueConverters.idToLong(goal);
        // A null converted id binds SQL NULL at index 2.
        if (rawId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, rawId);
        }
        RoomDatabase roomDatabase = goalDaoImpl.database;
        roomDatabase.beginTransaction();
        Object result;
        // The commit happens only when executeUpdateDelete returns normally. An exception marks
        // the span INTERNAL_ERROR, attaches the throwable and propagates, and endTransaction in
        // finally then rolls back.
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
        // The statement goes back to clearStatusStatement after the transaction block ends, so the
        // next call can reacquire it.
        goalDaoImpl.clearStatusStatement.release(statement);
    return result;
    }
}
