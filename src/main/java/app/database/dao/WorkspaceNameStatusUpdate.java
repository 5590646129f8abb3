/*
 * Moves the name_status of several workspaces from one SyncStatus to another in one UPDATE, as a
 * Callable. A row changes only when its name_status equals syncingStatus; any other value is
 * written back unchanged by the ELSE branch. call() builds SQL sized to the id list, binds the two
 * statuses and then the ids, and runs the update inside a transaction under an optional Sentry
 * child span, returning Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.query.CoroutineIntrinsics;
import app.sync.SyncStatus;
import app.timeentry2.Workspace;
import app.ui2.StringUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class WorkspaceNameStatusUpdate implements Callable {

    public WorkspaceNameStatusUpdate(WorkspaceDaoImpl workspaceDaoImpl, List rawIds, SyncStatus syncingStatus, SyncStatus inSyncStatus) {
        this.workspaceDao = workspaceDaoImpl;
        this.rawIds = rawIds;
        this.syncingStatus = syncingStatus;
        this.inSyncStatus = inSyncStatus;
    }

    public final WorkspaceDaoImpl workspaceDao;

    public final List rawIds;

    public final SyncStatus syncingStatus;

    public final SyncStatus inSyncStatus;

    @Override
    public final Object call() {
        WorkspaceDaoImpl workspaceDaoImpl = workspaceDao;
        ISpan startChild = Sentry.getSpan();
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.WorkspaceDao";
            childSpan = startChild.startChild(opName, desc);
        }
        // Placeholders 1 and 2 belong to WHEN and THEN, and the ids follow from slot 3.
        StringBuilder stringBuilder = StringUtil.builderOf("\n        UPDATE workspaces\n        SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END\n        WHERE rawId IN(");
        List ids = rawIds;
        int count = ids.size();
        // Exactly count placeholders are needed, because the loop binds one per id. For four ids
        // the ids take slots 3 to 6.
        CoroutineIntrinsics.appendPlaceholders(count, stringBuilder);
        stringBuilder.append(")");
        stringBuilder.append("\n");
        stringBuilder.append("    ");
        String sql = stringBuilder.toString();
        // The statement is compiled per call because its text varies with the number of ids.
        SupportSQLiteStatement statement = workspaceDaoImpl.database.compileStatement(sql);
        // For example, a row whose name_status equals syncingStatus takes inSyncStatus, while a
        // row in any other state keeps its current value.
        String status = ValueConverters.syncStatusToString(syncingStatus);
        statement.bindString(1, status);
        status = ValueConverters.syncStatusToString(inSyncStatus);
        statement.bindString(2, status);
        int index = 3;
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Workspace.LocalId element = (Workspace.LocalId) iterator.next();
            Long rawId = ValueConverters.idToLong(element);
            // A null converted id binds NULL, which matches no rawId in the IN list.
            if (rawId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, rawId);
            }
            ++index;
        }
        RoomDatabase roomDatabase = workspaceDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The commit happens only if the update returns normally. On an exception the span
            // records it, endTransaction rolls back and the exception propagates.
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
