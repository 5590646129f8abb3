/*
 * Inserts one DatabaseGoal through the DAO's insertAdapter inside a transaction and returns the
 * new row id as a Long. When a parent span is current, the insert is traced as a Sentry child span
 * that records OK or the failure.
 */
package app.database.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseGoal;

import java.util.concurrent.Callable;

public final class GoalInserter implements Callable {
    public final GoalDaoImpl dao;
    public final DatabaseGoal goal;

    public GoalInserter(GoalDaoImpl goalDaoImpl, DatabaseGoal databaseGoal) {
        this.dao = goalDaoImpl;
        this.goal = databaseGoal;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.GoalDao") : null;
        this.dao.database.beginTransaction();
        try {
            // The id is kept in a local variable so it can be returned after the transaction has
            // been marked successful.
            long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.goal);
            this.dao.database.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
            // Boxed because call returns Object. The finally block ends the transaction, which
            // commits the marked insert, before the caller receives the id.
            return Long.valueOf(insertAndReturnId);
        } catch (Exception e) {
            if (startChild != null) {
                startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                startChild.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
