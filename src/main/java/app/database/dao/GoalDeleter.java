/*
 * Writes one DatabaseGoal through the DAO's updateAdapter inside a transaction and returns kotlin
 * Unit. When a parent span is current, a Sentry child span records either success or the thrown
 * exception.
 */
package app.database.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import app.model.DatabaseGoal;

import java.util.concurrent.Callable;

public final class GoalDeleter implements Callable {
    public final GoalDaoImpl dao;
    public final DatabaseGoal goal;

    public GoalDeleter(GoalDaoImpl goalDaoImpl, DatabaseGoal databaseGoal) {
        this.dao = goalDaoImpl;
        this.goal = databaseGoal;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.GoalDao") : null;
        this.dao.database.beginTransaction();
        try {
            // handle runs before setTransactionSuccessful, so if it throws, the transaction ends
            // unmarked and the write is not committed.
            this.dao.updateAdapter.handle(this.goal);
            this.dao.database.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
            // Returned from inside the try block, but the finally block still ends the transaction
            // and finishes the span before the caller receives Unit.
            return Unit.INSTANCE;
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
