/*
 * Hands one DatabaseProject to the project DAO's updateAdapter through its e method, as a
 * Callable. The call is wrapped in a database transaction and an optional Sentry child span that
 * is finished in every case, and the result is Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import app.model.DatabaseProject;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ProjectDeleteById implements Callable {

    public ProjectDeleteById(ProjectDaoImpl projectDaoImpl, DatabaseProject databaseProject) {
        this.projectDao = projectDaoImpl;
        this.project = databaseProject;
    }

    public final ProjectDaoImpl projectDao;

    public final DatabaseProject project;

    @Override
    public final Object call() {
        // With no active trace the child span stays null and all span calls below are skipped.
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
            // The commit depends on this call returning normally. An exception skips
            // setTransactionSuccessful, so endTransaction rolls back, and the span gets
            // INTERNAL_ERROR plus the throwable before the exception is rethrown.
            projectDaoImpl.updateAdapter.e(project);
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
