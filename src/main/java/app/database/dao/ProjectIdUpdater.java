/*
 * Runs one of the ProjectDao's shared prepared statements with a single parameter, the project id,
 * and returns Unit. The statement comes from the DAO's __preparedStmtOfDeleteByRawId holder. It is
 * bound, executed between the database calls t() and G()/B(), and then handed back to the same
 * holder with release. A Sentry child span covers the work when a parent span exists.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.timeentry2.Project;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProjectIdUpdater implements Callable {
    public final ProjectDaoImpl this$0;
    public final Project.ProjectId $projectId;

    public ProjectIdUpdater(final ProjectDaoImpl projectDaoImpl, final Project.ProjectId $projectId) {
        this.this$0 = projectDaoImpl;
        this.$projectId = $projectId;
    }

    @Override
    public final Object call() {
        final ISpan parentSpan = Sentry.c();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
        } else {
            span = null;
        }
        final ProjectDaoImpl projectDao = this.this$0;
        // The statement is shared through the holder, so once used it must be handed back with
        // release to that same holder.
        final SupportSQLiteStatement acquire = projectDao.__preparedStmtOfDeleteByRawId.a();
        final Long idValue = ValueConverters.fromProjectId(this.$projectId);
        // A project id that converts to null is bound as SQL NULL rather than skipped, so
        // parameter 1 is always bound before execution.
        if (idValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, idValue);
        }
        final RoomDatabase db = projectDao.__db;
        db.t();
        Unit result;
        try {
            acquire.J();
            db.G();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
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
        projectDao.__preparedStmtOfDeleteByRawId.release(acquire);
        return result;
    }
}
