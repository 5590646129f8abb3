/*
 * Serves two unrelated DAO operations, selected by kind, each traced by an optional Sentry child
 * span. Kind 0 updates a DatabaseOrganizationSubscription through the organization DAO inside a
 * transaction and returns Unit. Any other kind treats arg as a prepared query on the time entry
 * DAO. It returns whether the first column of the first row is non-zero, and false when the result
 * is empty. The dao and arg types must match the kind, since each branch casts them.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.model.DatabaseOrganizationSubscription;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class OrganizationQueryCallable implements Callable<Object> {
    public final int kind;
    public final SyncableDao2 dao;
    public final Object arg;

    public OrganizationQueryCallable(SyncableDao2 dao, Object arg, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public Object call() {
        // Any value other than 0 takes the default branch, so kinds 1 and 7 behave alike.
        switch (kind) {
            case 0: {
                final ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
                } else {
                    span = null;
                }

                OrganizationDaoImpl organizationDaoImpl = (OrganizationDaoImpl) dao;
                RoomDatabase db = organizationDaoImpl.__db;
                db.beginTransaction();
                try {
                    organizationDaoImpl.__subscriptionUpdateAdapterOfDatabaseOrganizationSubscription
                            .handle((DatabaseOrganizationSubscription) arg);
                    // The transaction is marked successful only after the adapter's handle returns
                    // normally. Otherwise endTransaction rolls it back.
                    db.setTransactionSuccessful();
                    Unit result = Unit.INSTANCE;
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return result;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }

                    throw e;
                } finally {
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }

            default: {
                final ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
                } else {
                    span = null;
                }

                TimeEntryDaoImpl timeEntryDao = (TimeEntryDaoImpl) dao;
                RoomDatabase db = timeEntryDao.__db;
                // Here the argument is the query itself, and this branch releases it after one use
                // on every path.
                RoomSQLiteQuery query = (RoomSQLiteQuery) arg;
                Cursor cursor = DBUtil.query(db, query, false);

                Boolean result;
                try {
                    try {
                        // Reads a single numeric column: 1 gives true, 0 gives false, and a result
                        // with no rows also gives false.
                        if (cursor.moveToFirst()) {
                            result = cursor.getInt(0) != 0;
                        } else {
                            result = false;
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                    throw e;
                }
                // Only a successful read finishes the span with OK.
                cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                query.release();
                return result;
            }
        }
    }
}
