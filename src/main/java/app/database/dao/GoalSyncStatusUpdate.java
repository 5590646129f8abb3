/*
 * Runs one UPDATE over the goals table for a list of goal ids, as a Callable. call() builds SQL
 * text sized to the list and compiles it fresh. It binds the converted status first and the ids
 * after it, then executes inside a transaction traced by an optional Sentry child span, returning
 * Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collections.CollectionUtil;
import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Goal;
import app.ui2.StringUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Sets syncStatus to the given status for every goal in the given ids, whatever their current status is.
 */
public final class GoalSyncStatusUpdate implements Callable {

    /**
     * rawIds is read once to build the SQL and again to bind values, so its contents must not
     * change while call() runs.
     */
    public GoalSyncStatusUpdate(GoalDaoImpl goalDaoImpl, ArrayList rawIds, SyncStatus2 syncingStatus) {
        this.goalDao = goalDaoImpl;
        this.rawIds = rawIds;
        this.syncingStatus = syncingStatus;
    }

    public final GoalDaoImpl goalDao;

    public final List rawIds;

    public final SyncStatus2 syncingStatus;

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
        // The statement is compiled on each call rather than taken from a shared pool, because its
        // placeholder count follows the size of rawIds.
        String sql = CollectionUtil.appendPlaceholdersAndClose(")", StringUtil.builderOf("UPDATE goals SET syncStatus = ? WHERE rawId IN("), rawIds);
        SupportSQLiteStatement statement = goalDaoImpl.database.compileStatement(sql);
        // Slot 1 holds the status and the ids fill slots from 2 on. For three ids the status binds
        // to 1 and the ids to 2, 3 and 4.
        String status = ValueConverters.syncStatus2ToString(syncingStatus);
        statement.bindString(1, status);
        Iterator iterator = rawIds.iterator();
        int index = 2;
        while (iterator.hasNext()) {
            Goal.LocalId element = (Goal.LocalId) iterator.next();
            Long rawId = ValueConverters.idToLong(element);
            // A null converted id binds NULL, which never equals a rawId under SQL comparison, so
            // that slot matches no row.
            if (rawId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, rawId);
            }
            ++index;
        }
        RoomDatabase roomDatabase = goalDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The transaction commits only if the update returns normally. On an exception the
            // span records it, endTransaction rolls back and the exception propagates.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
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
    return Unit.INSTANCE;
    }
}
