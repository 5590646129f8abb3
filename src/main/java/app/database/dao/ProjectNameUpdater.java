/*
 * Binds a name and a project id into the ProjectDao's shared __preparedStmtOfMarkSyncFailed
 * statement, executes it between the database's t() and G()/B() calls, and returns Unit. The
 * statement is taken from the same holder it is released back to. A Sentry child span covers the
 * execution when a parent span is present.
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

public final class ProjectNameUpdater implements Callable {
    public final ProjectDaoImpl this$0;
    /**
     * Bound as parameter 1, ahead of the id.
     */
    public final String $name;
    public final Project.ProjectId $projectId;

    public ProjectNameUpdater(final ProjectDaoImpl this$0, final String $name, final Project.ProjectId $projectId) {
        this.this$0 = this$0;
        this.$name = $name;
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
        final SupportSQLiteStatement acquire = projectDao.__preparedStmtOfMarkSyncFailed.a();
        // Parameter positions must match the placeholders of the prepared SQL: the name goes first
        // and the project id second.
        acquire.bindString(1, this.$name);
        final Long idValue = ValueConverters.fromProjectId(this.$projectId);
        // A project id that converts to null is bound as SQL NULL, so position 2 is never left
        // unbound.
        if (idValue == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, idValue);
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
        projectDao.__preparedStmtOfMarkSyncFailed.release(acquire);
        return result;
    }
}
