/*
 * Wraps two database jobs in one Callable, chosen by the integer given to the constructor. With 0
 * it inserts a list of organizations inside a transaction and returns Unit. With any other value
 * it runs a count query and returns the first column of its first row as an Integer. Both branches
 * open a Sentry child span when a current span exists, mark it OK or INTERNAL_ERROR with the
 * exception, and finish it when the work ends. The owner is cast to a different DAO type in each
 * branch, so the id, owner and argument must be passed as a matching set.
 */
package app.database.dao;

import android.database.Cursor;

import app.room.RoomDatabase;
import app.room.RoomSQLiteQuery;
import app.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class DaoCallable2 implements Callable {
    /**
     * Picks the branch in call(): 0 runs the organization insert, and every other value runs the
     * count query.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * Holds a List for branch 0 and a RoomSQLiteQuery for the other branch; it is cast without a
     * check, so a mismatched argument fails with ClassCastException.
     */
    public final Object arg;

    public final SyncableDao2 owner;

    public DaoCallable2(SyncableDao2 syncableDao2, Object arg, int classId) {
        this.$r8$classId = classId;
        this.owner = syncableDao2;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        switch ($r8$classId) {
            case 0:
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    // No span is created when no span is active, and every later span call is
                    // guarded by the null check.
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
                }
                OrganizationDaoImpl organizationDaoImpl = (OrganizationDaoImpl) this.owner;
                RoomDatabase database = organizationDaoImpl.database;
                // The insert runs between beginTransaction and setTransactionSuccessful, so
                // endTransaction in the finally block commits only if the insert returned without
                // throwing.
                database.beginTransaction();
                try {
                    organizationDaoImpl.organizationInsertionAdapter.insert((List) this.arg);
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    // The exception is rethrown after it is recorded, so the caller still sees the
                    // failure; the finally block still ends the transaction and finishes the span.
                    throw e;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            default:
                ISpan parentSpan2 = Sentry.getSpan();
                ISpan span2 = null;
                if (parentSpan2 != null) {
                    span2 = parentSpan2.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
                }
                RoomDatabase database2 = ((TimeEntryDao2) this.owner).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.arg;
                Cursor cursor = DBUtil.query(database2, roomSQLiteQuery, false);
                Integer count;
                try {
                    try {
                        // Starts at 0 so an empty result gives 0; otherwise the first row's first
                        // column is used, so a row holding 7 returns 7.
                        count = Integer.valueOf(0);
                        if (cursor.moveToFirst()) {
                            count = Integer.valueOf(cursor.getInt(0));
                        }
                    } catch (Exception e2) {
                        if (span2 != null) {
                            span2.setStatus(SpanStatus.INTERNAL_ERROR);
                            span2.setThrowable(e2);
                        }
                        throw e2;
                    }
                } catch (Throwable th) {
                    cursor.close();
                    if (span2 != null) {
                        span2.finish();
                    }
                    roomSQLiteQuery.release();
                    throw th;
                }
                // On success the same cleanup runs in the same order, but the span is finished
                // with OK.
                cursor.close();
                if (span2 != null) {
                    span2.finish(SpanStatus.OK);
                }
                roomSQLiteQuery.release();
                return count;
        }
    }
}
