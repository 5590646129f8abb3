/*
 * Passes one entity to a DAO adapter inside a Room transaction, packaged as a Callable so the
 * caller decides where it runs. The int given to the constructor picks the branch. 0 treats dao as
 * FavoriteDaoImpl and entity as DatabaseFavorite. Any other value treats them as TaskDaoImpl and
 * DatabaseTask. When Sentry has an active span, the work is traced as a child span whose status
 * records either success or the thrown exception.
 */
package app.database.dao;

import Ng.Unit;
import app.model.DatabaseFavorite;
import app.model.DatabaseTask;
import d5.RoomDatabase;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class EntityInsertCallable implements Callable {
    /**
     * Branch selector: 0 picks the favorite DAO and every other value picks the task DAO. If the
     * dao or entity does not match the chosen branch, the casts fail with ClassCastException.
     */
    public final int type;
    public final SyncableDao dao;
    public final Object entity;

    public EntityInsertCallable(SyncableDao dao, Object entity, int i10) {
        this.type = i10;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                // A child span is created only when Sentry has an active span, so every later span
                // call is guarded by a null check.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao");
                } else {
                    span = null;
                }
                FavoriteDaoImpl favoriteDaoImpl = (FavoriteDaoImpl) this.dao;
                RoomDatabase roomDatabase = favoriteDaoImpl.database;
                // From here on, every exit passes through the finally block that ends this
                // transaction.
                roomDatabase.beginTransaction();
                try {
                    favoriteDaoImpl.updateAdapter.e((DatabaseFavorite) this.entity);
                    // Marking the transaction successful is what makes endTransaction commit. If e
                    // throws, this line is skipped and the work is rolled back.
                    roomDatabase.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception exc) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exc);
                    }
                    // The exception is rethrown unchanged after being recorded on the span, so
                    // callers see the original failure.
                    throw exc;
                } finally {
                    // Runs on both success and failure: first the transaction is closed, then the
                    // span.
                    roomDatabase.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
            // Reached for any type other than 0, for example 1 or -3. It follows the same steps as
            // the favorite branch, using the task DAO's updateAdapter.
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                TaskDaoImpl taskDaoImpl = (TaskDaoImpl) this.dao;
                RoomDatabase roomDatabase2 = taskDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    taskDaoImpl.updateAdapter.e((DatabaseTask) this.entity);
                    roomDatabase2.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception exc2) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exc2);
                    }
                    throw exc2;
                } finally {
                    roomDatabase2.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }
}
