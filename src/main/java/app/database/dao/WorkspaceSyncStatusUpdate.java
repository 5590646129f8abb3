/*
 * Switches the syncStatus of several workspaces from Syncing to InSync in one UPDATE, as a
 * Callable. Rows in any other state keep their syncStatus through the ELSE branch. The constructor
 * fixes both statuses, so callers choose only the ids. call() builds SQL sized to the id list,
 * binds Syncing, InSync and then the ids, and runs the update in a transaction under an optional
 * Sentry child span, returning Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.query.CoroutineIntrinsics;
import app.sync.SyncStatus2;
import app.timeentry2.Workspace;
import app.ui2.StringUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class WorkspaceSyncStatusUpdate implements Callable {

    public WorkspaceSyncStatusUpdate(WorkspaceDaoImpl workspaceDaoImpl, List rawIds) {
        this.workspaceDao = workspaceDaoImpl;
        this.rawIds = rawIds;
        // These are set here whatever the caller wants: slot 1 matches Syncing and slot 2 writes
        // InSync. For example, a row in Syncing becomes InSync, and a row already InSync stays
        // InSync.
        this.syncingStatus = SyncStatus2.Syncing;
        this.inSyncStatus = SyncStatus2.InSync;
    }

    public final WorkspaceDaoImpl workspaceDao;

    public final List rawIds;

    public final SyncStatus2 syncingStatus;

    public final SyncStatus2 inSyncStatus;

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
        StringBuilder stringBuilder = StringUtil.builderOf("\n        UPDATE workspaces\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
        List ids = rawIds;
        int count = ids.size();
        // The loop binds ids from slot 3, so exactly count placeholders are needed; two ids use
        // slots 3 and 4.
        CoroutineIntrinsics.appendPlaceholders(count, stringBuilder);
        stringBuilder.append(")");
        stringBuilder.append("\n");
        stringBuilder.append("    ");
        String sql = stringBuilder.toString();
        // The statement is compiled per call since the SQL text follows the id count.
        SupportSQLiteStatement statement = workspaceDaoImpl.database.compileStatement(sql);
        String status = ValueConverters.syncStatus2ToString(syncingStatus);
        statement.bindString(1, status);
        status = ValueConverters.syncStatus2ToString(inSyncStatus);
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
            // The commit happens only if the update returns normally. On an exception the span is
            // tagged INTERNAL_ERROR, endTransaction rolls back and the exception is rethrown.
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
