/*
 * Passes a whole list of projects to the project DAO's insertAdapter in one call to its g method,
 * as a Callable. The call runs inside a single database transaction, so whatever it writes commits
 * or rolls back together. An optional Sentry child span records success or the thrown exception,
 * and Unit is returned.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ProjectBatchDelete implements Callable {

    public ProjectBatchDelete(ProjectDaoImpl projectDaoImpl, List projects) {
        this.projectDao = projectDaoImpl;
        this.project = projects;
    }

    public final ProjectDaoImpl projectDao;

    public final List project;

    @Override
    public final Object call() {
        // getSpan() gives null when no trace is active; then no child span is made and every span
        // step is skipped.
        ISpan startChild = Sentry.getSpan();
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.ProjectDao";
            childSpan = startChild.startChild(opName, desc);
        }
        ProjectDaoImpl projectDaoImpl = projectDao;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // If g throws, setTransactionSuccessful is skipped and the span is tagged
            // INTERNAL_ERROR. endTransaction then rolls the transaction back before the exception
            // propagates.
            projectDaoImpl.insertAdapter.g(project);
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
