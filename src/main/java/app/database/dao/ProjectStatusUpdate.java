/*
 * Moves the per-field sync states of several projects from one SyncStatus to another in a single
 * UPDATE, as a Callable. Each of the seven status columns changes only where it currently equals
 * the from status. Other values are kept by the ELSE branch, so a column already in a different
 * state is left alone. call() builds SQL sized to the id list, binds fourteen status arguments
 * followed by the ids, and runs the update in a transaction under an optional Sentry child span,
 * returning Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.binding.StatusBindHelper;
import app.db.migrations.ValueConverters;
import app.query.CoroutineIntrinsics;
import app.status.StatusValueHelper;
import app.sync.SyncStatus;
import app.timeentry2.Project;
import app.ui2.StringUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ProjectStatusUpdate implements Callable {

    /**
     * syncingStatus is the from value that each CASE matches, and inSyncStatus is the to value it
     * writes.
     */
    public ProjectStatusUpdate(ProjectDaoImpl projectDaoImpl, List rawIds, SyncStatus syncingStatus, SyncStatus inSyncStatus) {
        this.projectDao = projectDaoImpl;
        this.rawIds = rawIds;
        this.syncingStatus = syncingStatus;
        this.inSyncStatus = inSyncStatus;
    }

    public final ProjectDaoImpl projectDao;

    public final List rawIds;

    public final SyncStatus syncingStatus;

    public final SyncStatus inSyncStatus;

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = projectDao;
        ISpan startChild = Sentry.getSpan();
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.ProjectDao";
            childSpan = startChild.startChild(opName, desc);
        }
        // Seven CASE clauses, each WHEN ? THEN ?, use placeholders 1 to 14 in column order: name,
        // color, active, isPrivate, billable, workspaceId, clientId. Odd slots take the from
        // status and even slots the to status.
        StringBuilder stringBuilder = StringUtil.builderOf("\n        UPDATE projects\n        SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n            color_status = CASE color_status WHEN ? THEN ? ELSE color_status END,\n            active_status = CASE active_status WHEN ? THEN ? ELSE active_status END,\n            isPrivate_status = CASE isPrivate_status WHEN ? THEN ? ELSE isPrivate_status END,\n            billable_status = CASE billable_status WHEN ? THEN ? ELSE billable_status END,\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE  workspaceId_status END,\n            clientId_status = CASE clientId_status WHEN ? THEN ? ELSE clientId_status END\n        WHERE rawId IN(");
        List ids = rawIds;
        int count = ids.size();
        // The id loop below binds one slot per element starting at 15, so exactly count
        // placeholders must be appended here. For two ids, the ids take slots 15 and 16.
        CoroutineIntrinsics.appendPlaceholders(count, stringBuilder);
        stringBuilder.append(")");
        stringBuilder.append("\n");
        stringBuilder.append("    ");
        String sql = stringBuilder.toString();
        // The statement is compiled per call because its text depends on the list size.
        SupportSQLiteStatement statement = projectDaoImpl.database.compileStatement(sql);
        SyncStatus fromStatus = syncingStatus;
        // The name_status pair in slots 1 and 2 uses the ValueConverters string form; the pairs
        // from slot 3 onward use the enum name().
        String value = ValueConverters.syncStatusToString(fromStatus);
        statement.bindString(1, value);
        SyncStatus toStatus = inSyncStatus;
        value = ValueConverters.syncStatusToString(toStatus);
        statement.bindString(2, value);
        value = fromStatus.name();
        statement.bindString(3, value);
        // The remaining CASE clauses take the (from, to) status names in turn
        StatusBindHelper.bindNames(statement, 4, toStatus.name(), fromStatus, 5);
        String nextValue = StatusValueHelper.bindPairAndGetName(toStatus, statement, 6, fromStatus, 7);
        StatusBindHelper.bindNames(statement, 8, nextValue, fromStatus, 9);
        nextValue = StatusValueHelper.bindPairAndGetName(toStatus, statement, 10, fromStatus, 11);
        StatusBindHelper.bindNames(statement, 12, nextValue, fromStatus, 13);
        // Slot 14 closes the clientId_status pair with the to status.
        String lastValue = toStatus.name();
        statement.bindString(14, lastValue);
        int index = 15;
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Project.ProjectId element = (Project.ProjectId) iterator.next();
            Long rawId = ValueConverters.idToLong(element);
            // A null converted id binds NULL, which matches no rawId in the IN list.
            if (rawId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, rawId);
            }
            ++index;
        }
        RoomDatabase roomDatabase = projectDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The commit happens only when the update returns normally. On an exception the span
            // records it, endTransaction rolls back and the exception is rethrown.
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
