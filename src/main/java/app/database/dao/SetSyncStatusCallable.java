/*
 * Runs as the Callable that ProjectDaoImpl.setSyncStatus hands to RoomCoroutineCalls.execute. It
 * builds an UPDATE whose first argument is the status and whose later arguments are the ids. It
 * binds them, then executes inside a transaction, recording a Sentry child span when a span is
 * active.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.query.InClauses;
import app.sync.SyncStatus;
import app.timeentry2.Project;
import app.ui2.SqlText;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Sets the sync status of the given local projects in one UPDATE inside a transaction. The status
 * is given at construction.
 */
public final class SetSyncStatusCallable implements Callable<Unit> {
    /**
     * The DAO gives access to the shared database through its __db field.
     */
    public final ProjectDaoImpl dao;
    /**
     * Holds the copy that setSyncStatus makes, so it is independent of the caller's list.
     */
    public final List projectIds;
    public final SyncStatus syncStatus;

    public SetSyncStatusCallable(ProjectDaoImpl dao, ArrayList arrayList, SyncStatus syncStatus) {
        this.dao = dao;
        this.projectIds = arrayList;
        this.syncStatus = syncStatus;
    }

    @Override
    public final Unit call() {
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan;
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
        } else {
            childSpan = null;
        }
        final StringBuilder builder = SqlText.startBuilder("UPDATE projects SET syncStatus = ? WHERE rawId IN(");
        final String sql = InClauses.finish(")", builder, projectIds);
        final SupportSQLiteStatement statement = dao.__db.compileStatement(sql);
        // Position 1 is the status text. The ids fill positions from 2 onward, so three ids bind
        // positions 2, 3 and 4.
        statement.bindString(1, ValueConverters.enumName(syncStatus));
        int argIndex = 2;
        for (final Project.LocalId id : (List<Project.LocalId>) projectIds) {
            final Long value = ValueConverters.idValue(id);
            if (value == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, value);
            }
            argIndex++;
        }
        final RoomDatabase database = dao.__db;
        // Only the execution runs inside the transaction. A failure skips
        // setTransactionSuccessful, so endTransaction rolls the update back and the error is
        // rethrown.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(e);
            }
            throw e;
        } finally {
            database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
