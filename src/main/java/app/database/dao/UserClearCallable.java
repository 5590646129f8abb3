/*
 * Runs a statement from the user DAO's shared userClearStatement as a Callable with no parameters
 * bound. It runs between calls on the DAO's RoomDatabase and passes OK or INTERNAL_ERROR to a
 * child Sentry span when one exists. It then hands the statement to release and returns Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

    public final class UserClearCallable implements Callable<Unit> {
        public final UserDaoImpl userDao;

        public UserClearCallable(UserDaoImpl userDao) {
            this.userDao = userDao;
        }

        @Override
        public final Unit call() {
            // Trace the DAO call as a child of the current Sentry span, if there is one.
            ISpan parentSpan = Sentry.c();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "com.weltera.database.dao.UserDao");
            } else {
                span = null;
            }
            SharedSQLiteStatement sharedStatement = this.userDao.userClearStatement;
            // Nothing is bound before the statement is used, so each call() runs it the same way,
            // independent of any state held by the caller.
            SupportSQLiteStatement statement = sharedStatement.a();
            RoomDatabase roomDatabase = this.userDao.database;
            roomDatabase.t();
            Unit result;
            try {
                statement.J();
                roomDatabase.G();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
                result = Unit.INSTANCE;
            } catch (Exception exception) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            } finally {
                roomDatabase.B();
                if (span != null) {
                    span.n();
                }
            }
            sharedStatement.release(statement);
            return result;
        }
    }
