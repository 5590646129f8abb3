/*
 * Changes the sync status of many goal rows at once, under a Sentry child span when one is active.
 * call() builds an UPDATE whose status columns each change from fromStatus to toStatus only if
 * they currently hold fromStatus, limited to rows whose rawId is in goalIds. It then binds the 30
 * status parameters and the ids, and executes the statement between roomDatabase.t() and
 * roomDatabase.B(). Success or failure is recorded on the span before it is finished.
 */
package app.database.dao;

import binding.StatusValueHelper;
import app.db.migrations.ValueConverters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import app.timeentry2.Goal;
import app.sync.SyncStatus;
import util.CoroutineIntrinsics;

public final class GoalStatusUpdateCallable implements Callable {

    /**
     * Ids for the WHERE rawId IN list; each element is cast to Goal.LocalId during binding, so any
     * other element type fails with ClassCastException inside call().
     */
    public final List goalIds;

    /**
     * Status a column must hold now to be changed; a column holding any other status keeps its
     * current value.
     */
    public final SyncStatus fromStatus;

    public final SyncStatus toStatus;

    public final GoalDaoImpl goalDao;

    public GoalStatusUpdateCallable(GoalDaoImpl goalDaoImpl, List list, SyncStatus syncStatus, SyncStatus syncStatus2) {
        this.goalDao = goalDaoImpl;
        this.goalIds = list;
        this.fromStatus = syncStatus;
        this.toStatus = syncStatus2;
    }

    @Override
    public final Object call() {
        ISpan spanStartSpan;
        // With no active Sentry span, spanStartSpan stays null and every later span call is
        // skipped.
        ISpan span = Sentry.getSpan();
        if (span != null) {
            spanStartSpan = span.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
        } else {
            spanStartSpan = null;
        }
        // Fifteen CASE columns with two placeholders each use parameter indexes 1 to 30, so the id
        // placeholders appended after "IN(" start at index 31.
        StringBuilder sbNewStringBuilder = D0.q2_2.a("\n        UPDATE goals\n        SET\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END,\n            teamGoal_status = CASE teamGoal_status WHEN ? THEN ? ELSE teamGoal_status END,\n            name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n            icon_status = CASE icon_status WHEN ? THEN ? ELSE icon_status END,\n            targetDuration_status = CASE targetDuration_status WHEN ? THEN ? ELSE targetDuration_status END,\n            billable_status = CASE billable_status WHEN ? THEN ? ELSE billable_status END,\n            projectIds_status = CASE projectIds_status WHEN ? THEN ? ELSE projectIds_status END,\n            tagIds_status = CASE tagIds_status WHEN ? THEN ? ELSE tagIds_status END,\n            taskIds_status = CASE taskIds_status WHEN ? THEN ? ELSE taskIds_status END,\n            recurrence_status = CASE recurrence_status WHEN ? THEN ? ELSE recurrence_status END,\n            comparison_status = CASE comparison_status WHEN ? THEN ? ELSE comparison_status END,\n            startDate_status = CASE startDate_status WHEN ? THEN ? ELSE startDate_status END,\n            endDate_status = CASE endDate_status WHEN ? THEN ? ELSE endDate_status END,\n            lastNotifiedAt_status = CASE lastNotifiedAt_status WHEN ? THEN ? ELSE lastNotifiedAt_status END,\n            isDeleted_status = CASE isDeleted_status WHEN ? THEN ? ELSE isDeleted_status END\n        WHERE rawId IN(");
        List list = this.goalIds;
        // The id loop below binds one parameter per list element, so this IN list must get exactly
        // list.size() placeholders; an empty list binds no ids.
        CoroutineIntrinsics.appendPlaceholders(list.size(), sbNewStringBuilder);
        sbNewStringBuilder.append(")");
        sbNewStringBuilder.append("\n");
        sbNewStringBuilder.append("    ");
        String string = sbNewStringBuilder.toString();
        GoalDaoImpl goalDaoImpl = this.goalDao;
        i5.f_2 sqliteStatementCompileStatement = goalDaoImpl.database.u(string);
        // Only static ValueConverters methods are used below, so this call just fails with
        // NullPointerException early if the converters field is null.
        goalDaoImpl.converters.getClass();
        SyncStatus syncStatus = this.fromStatus;
        SyncStatus syncStatus2 = this.toStatus;
        // Every status column pair is bound as (status to match, status to set).
        sqliteStatementCompileStatement.D(1, ValueConverters.syncStatusName(syncStatus));
        sqliteStatementCompileStatement.D(2, ValueConverters.syncStatusName(syncStatus2));
        // The direct D calls and the helper calls below cover every index from 1 to 30 exactly
        // once, in the order their arguments give. A new CASE column needs two more indexes here
        // and moves the first id index past 31.
        sqliteStatementCompileStatement.D(3, syncStatus.name());
        Rg.i_2.a(sqliteStatementCompileStatement, 4, syncStatus2.name(), syncStatus, 5);
        Rg.i_2.a(sqliteStatementCompileStatement, 8, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 6, syncStatus, 7), syncStatus, 9);
        Rg.i_2.a(sqliteStatementCompileStatement, 12, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 10, syncStatus, 11), syncStatus, 13);
        Rg.i_2.a(sqliteStatementCompileStatement, 16, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 14, syncStatus, 15), syncStatus, 17);
        Rg.i_2.a(sqliteStatementCompileStatement, 20, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 18, syncStatus, 19), syncStatus, 21);
        Rg.i_2.a(sqliteStatementCompileStatement, 24, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 22, syncStatus, 23), syncStatus, 25);
        sqliteStatementCompileStatement.D(26, syncStatus2.name());
        sqliteStatementCompileStatement.D(27, syncStatus.name());
        sqliteStatementCompileStatement.D(30, StatusValueHelper.bindValue(syncStatus2, sqliteStatementCompileStatement, 28, syncStatus, 29));
        Iterator it = list.iterator();
        // Index 31 is the first slot after the 30 status parameters.
        int i = 31;
        while (it.hasNext()) {
            Goal.LocalId localId = (Goal.LocalId) it.next();
            Long lIdValue = ValueConverters.goalIdValue(localId);
            // An id whose converted value is null goes to R0 instead of m0, and i still advances,
            // so later ids keep their slots.
            if (lIdValue == null) {
                sqliteStatementCompileStatement.R0(i);
            } else {
                sqliteStatementCompileStatement.m0(i, lIdValue.longValue());
            }
            i++;
        }
        d5.o_2 roomDatabase = goalDaoImpl.database;
        // t() runs before the try and B() runs in the finally block, so each call to t() is paired
        // with B() whether J() succeeds or throws.
        roomDatabase.t();
        try {
            sqliteStatementCompileStatement.J();
            // G() is reached only after J() returns without throwing.
            roomDatabase.G();
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.OK);
            }
            Ng.y_2 unit = Ng.y_2.a;
            return unit;
        } catch (Exception e) {
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                spanStartSpan.setThrowable(e);
            }
            throw e;
        } finally {
            roomDatabase.B();
            if (spanStartSpan != null) {
                spanStartSpan.finish();
            }
        }
    }
}
