/*
 * Moves the listed projects from the Syncing status to InSync with one UPDATE, whose SQL is built
 * at call time for the number of ids given. The two status names are bound first and the ids after
 * them. Only the statement's execution runs inside a Room transaction, traced by a Sentry child
 * span when one is active. Projects whose status is anything other than Syncing keep it.
 */
package app.database.dao;

import Ng.Unit;
import app.db.migrations.ValueConverters;
import app.sync.SyncStatus;
import app.timeentry2.Project;
import app.ui2.StringUtil;
import d5.RoomDatabase;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import q8.CoroutineIntrinsics;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectSyncStatusUpdater implements Callable {
    public final ProjectDaoImpl dao;
    /**
     * Holds Project.ProjectId values. Its size fixes how many placeholders the IN list gets.
     */
    public final List ids;
    public final SyncStatus syncingStatus;
    public final SyncStatus inSyncStatus;

    /**
     * Both statuses are fixed here rather than passed in by the caller.
     */
    public ProjectSyncStatusUpdater(ProjectDaoImpl dao, List ids) {
        this.syncingStatus = SyncStatus.Syncing;
        this.inSyncStatus = SyncStatus.InSync;
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
        } else {
            span = null;
        }
        // The CASE keeps syncStatus as it is unless it currently equals the first argument. So a
        // row that has moved to another status is left untouched.
        StringBuilder sbCreateBuilder = StringUtil.createBuilder("\n        UPDATE projects\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
        // The loop below binds one argument per id starting at index 3, so this must add exactly
        // ids.size() placeholders. For ids 5 and 9 the clause reads rawId IN(?,?), with 5 bound at
        // index 3 and 9 at index 4.
        CoroutineIntrinsics.appendPlaceholders(this.ids.size(), sbCreateBuilder);
        sbCreateBuilder.append(")");
        sbCreateBuilder.append("\n");
        sbCreateBuilder.append("    ");
        String string = sbCreateBuilder.toString();
        ProjectDaoImpl projectDaoImpl = this.dao;
        SupportSQLiteStatement statement = projectDaoImpl.database.compileStatement(string);
        // Index 1 is the WHEN value and index 2 the THEN value of the CASE.
        statement.bindString(1, ValueConverters.enumName(this.syncingStatus));
        statement.bindString(2, ValueConverters.enumName(this.inSyncStatus));
        // Placeholders for the project ids start after the two status arguments.
        int i10 = 3;
        for (Project.ProjectId projectId : (List<Project.ProjectId>) this.ids) {
            Long idValue = ValueConverters.idValue(projectId);
            // An id converted to null is bound as NULL. In SQL, NULL equals no rawId, so that
            // entry updates nothing.
            if (idValue == null) {
                statement.bindNull(i10);
            } else {
                statement.bindLong(i10, idValue);
            }
            i10++;
        }
        RoomDatabase roomDatabase = projectDaoImpl.database;
        // Compiling and binding happen before this point. Only the execution is covered by the
        // transaction.
        roomDatabase.beginTransaction();
        try {
            // The count of changed rows is discarded, and callers receive Unit.INSTANCE.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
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
            roomDatabase.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
