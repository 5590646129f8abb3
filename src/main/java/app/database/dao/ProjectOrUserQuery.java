/*
 * Carries one of two database writes in a single Callable, chosen by an int code. Code 0 inserts a
 * project through the project DAO's insertAdapter and returns the Long it yields. Any other code
 * runs the user DAO's shared userDeleteStatement with one string argument and returns Unit.
 * Because the DAO and the payload are stored as Object, the code decides which casts apply, so
 * each code must be paired with matching DAO and payload types. Each branch runs in its own
 * transaction, with an optional Sentry child span named after its DAO.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.DatabaseProject;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ProjectOrUserQuery implements Callable {

    /**
     * Code 0 expects a ProjectDaoImpl and a DatabaseProject; every other value expects a
     * UserDaoImpl and a String.
     */
    public ProjectOrUserQuery(Object projectDaoImpl, int projectqueryProjectValue, Object databaseProject) {
        this.projectqueryProjectValue = projectqueryProjectValue;
        this.projectDao = projectDaoImpl;
        this.project = databaseProject;
    }

    public final int projectqueryProjectValue;

    public final Object projectDao;

    public final Object project;

    @Override
    public final Object call() {
        Object result;
        // Only 0 selects the project branch; 1, -1 or any other int falls to default.
        switch (projectqueryProjectValue) {
            case 0: {
                ISpan startChild = Sentry.getSpan();
                ISpan childSpan = null;
                if (startChild != null) {
                    String opName = "db.sql.room";
                    String desc = "com.weltera.database.dao.ProjectDao";
                    childSpan = startChild.startChild(opName, desc);
                }
                // A wrong DAO type fails here with ClassCastException before the transaction
                // opens. The DatabaseProject cast below sits inside try, so a mismatch there is
                // caught, recorded on the span and rolled back.
                ProjectDaoImpl projectDaoImpl = (ProjectDaoImpl) projectDao;
                RoomDatabase roomDatabase = projectDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // The value returned by insertAdapter.i becomes this call's result, and it is
                    // assigned only after the transaction is marked successful.
                    Long insertedId = projectDaoImpl.insertAdapter.i((DatabaseProject) project);
                    roomDatabase.setTransactionSuccessful();
                    if (childSpan != null) {
                        childSpan.setStatus(SpanStatus.OK);
                    }
                    result = insertedId;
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
                break;
            }
            default: {
                ISpan startChild2 = Sentry.getSpan();
                ISpan childSpan2 = null;
                if (startChild2 != null) {
                    String opName2 = "db.sql.room";
                    String desc2 = "com.weltera.database.dao.UserDao";
                    childSpan2 = startChild2.startChild(opName2, desc2);
                }
                // Both casts in this branch run before beginTransaction. The String payload is
                // bound at index 1.
                UserDaoImpl userDaoImpl = (UserDaoImpl) projectDao;
                SupportSQLiteStatement stmt = userDaoImpl.userDeleteStatement.acquire();
                String value = (String) project;
                stmt.bindString(1, value);
                RoomDatabase roomDatabase2 = userDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    // The commit happens only when the statement returns normally; otherwise the
                    // span records the failure, endTransaction rolls back and the exception
                    // propagates.
                    stmt.executeUpdateDelete();
                    roomDatabase2.setTransactionSuccessful();
                    if (childSpan2 != null) {
                        childSpan2.setStatus(SpanStatus.OK);
                    }
                } catch (Exception ex) {
                    if (childSpan2 != null) {
                        childSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
                        childSpan2.setThrowable(ex);
                    }
                    throw ex;
                } finally {
                    roomDatabase2.endTransaction();
                    if (childSpan2 != null) {
                        childSpan2.finish();
                    }
                }
                // The statement goes back to userDeleteStatement only after the transaction block
                // has finished.
                userDaoImpl.userDeleteStatement.release(stmt);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
