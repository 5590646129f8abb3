/*
 * Moves the syncStatus of the listed tasks from Syncing to InSync with a single UPDATE, leaving
 * rows in any other sync status unchanged. The SQL text gets an IN list for the ids and is
 * compiled on the DAO's database. It is bound with the two statuses and then the ids, and executed
 * between the database's t() and G()/B() calls. A Sentry child span covers the execution when a
 * parent span exists; call() returns Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.timeentry2.Task;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import app.sync.SyncStatus2;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaskSyncStatusUpdater implements Callable {
    public final TaskDaoImpl this$0;
    public final List $rawIds;
    /**
     * Set by the constructor, not by callers: the status a row must currently have in order to be
     * changed.
     */
    public final SyncStatus2 $syncingStatus;
    /**
     * Set by the constructor: the status written into the matching rows.
     */
    public final SyncStatus2 $inSyncStatus;

    public TaskSyncStatusUpdater(final TaskDaoImpl this$0, final List $rawIds) {
        final SyncStatus2 syncing = SyncStatus2.Syncing;
        final SyncStatus2 inSync = SyncStatus2.InSync;
        this.this$0 = this$0;
        this.$rawIds = $rawIds;
        this.$syncingStatus = syncing;
        this.$inSyncStatus = inSync;
    }

    @Override
    public final Object call() {
        final ISpan parentSpan = Sentry.c();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
        } else {
            span = null;
        }
        // The CASE keeps the current value unless it equals the first parameter, so a listed task
        // that is not currently Syncing keeps its syncStatus.
        final StringBuilder builder = D0.q2_2.a("\n        UPDATE tasks\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
        final List rawIds = this.$rawIds;
        q8.w_2.b(rawIds.size(), builder);
        final String string = builder.append(")").append("\n").append("    ").toString();
        final TaskDaoImpl taskDao = this.this$0;
        final SupportSQLiteStatement compileStatement = taskDao.__db.compileStatement(string);
        compileStatement.bindString(1, ValueConverters.fromSyncStatus2(this.$syncingStatus));
        compileStatement.bindString(2, ValueConverters.fromSyncStatus2(this.$inSyncStatus));
        // The ids follow the two CASE parameters; for example, three ids bind at 3, 4 and 5, so
        // the IN list must hold three placeholders.
        int i = 3;
        for (Task.LocalId localId : (List<Task.LocalId>) rawIds) {
            final Long idValue = ValueConverters.fromTaskId(localId);
            // An id that converts to null binds SQL NULL, which IN never matches.
            if (idValue == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, idValue);
            }
            i++;
        }
        final RoomDatabase db = taskDao.__db;
        db.t();
        try {
            compileStatement.J();
            db.G();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            db.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
