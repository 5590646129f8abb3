/*
 * Sets one sync status on a batch of tasks chosen by local id, using a single UPDATE that runs
 * inside a transaction. The work is traced as a child span when a span is current. The IN list is
 * built for the ids, the status is bound first and each id after it, and then the statement runs.
 * A failure marks the span and rethrows, leaving nothing committed.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Task;
import app.ui2.SqlBuilders;
import app.util.CollectionUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

public final class UpdateSyncStatusCallable implements Callable {
    public final TaskDaoImpl dao;
    public final List rawIds;
    public final SyncStatus2 syncStatus;

    /**
     * The list reference is stored as given, so changing that list before call() runs changes
     * which rows are updated.
     */
    public UpdateSyncStatusCallable(TaskDaoImpl taskDaoImpl, ArrayList arrayList, SyncStatus2 syncStatus2) {
        this.dao = taskDaoImpl;
        this.rawIds = arrayList;
        this.syncStatus = syncStatus2;
    }

    @Override
    public final Object call() throws Exception {
        ISpan span;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
        } else {
            span = null;
        }
        StringBuilder newStringBuilder = SqlBuilders.newStringBuilder("UPDATE tasks SET syncStatus = ? WHERE rawId IN(");
        List list = this.rawIds;
        String sql = CollectionUtil.joinIntoBuilder(")", newStringBuilder, list);
        TaskDaoImpl taskDao = this.dao;
        SupportSQLiteStatement compileStatement = taskDao.__db.compileStatement(sql);
        // Parameter 1 is the status, so the ids start at index 2. For a status and ids 7 and 9, id
        // 7 goes to index 2 and id 9 to index 3, and the built IN list must hold exactly that many
        // placeholders.
        compileStatement.bindString(1, ValueConverters.enumName(this.syncStatus));
        int i = 2;
        for (Task.LocalId localId : (List<Task.LocalId>) list) {
            Long idValue = ValueConverters.idValue(localId);
            if (idValue == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, idValue.longValue());
            }
            i++;
        }
        RoomDatabase db = taskDao.__db;
        db.beginTransaction();
        try {
            // Nothing commits unless executeUpdateDelete returns normally and
            // setTransactionSuccessful is reached; endTransaction in the finally block then
            // commits or rolls back.
            compileStatement.executeUpdateDelete();
            db.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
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
}
