/*
 * Answers a yes-or-no question by running a prepared RoomSQLiteQuery against the user DAO's
 * database and reading the first column of the first row as an int. A non-zero value gives TRUE,
 * and zero or an empty result gives FALSE. On both success and failure, the cursor is closed and
 * the query's call is made. A child Sentry span receives OK or INTERNAL_ERROR when a parent span
 * exists.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

    public final class UserExistsQuery implements Callable<Boolean> {
        public final UserDaoImpl userDao;
        public final RoomSQLiteQuery query;

        public UserExistsQuery(UserDaoImpl userDao, RoomSQLiteQuery query) {
            this.userDao = userDao;
            this.query = query;
        }

        @Override
        public final Boolean call() {
            // Trace the DAO call as a child of the current Sentry span, if there is one.
            ISpan parentSpan = Sentry.c();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "com.weltera.database.dao.UserDao");
            } else {
                span = null;
            }
            RoomDatabase roomDatabase = this.userDao.database;
            RoomSQLiteQuery statement = this.query;
            Cursor cursor = DBUtil.query(roomDatabase, statement, false);
            Boolean exists;
            try {
                try {
                    // Example: a first row holding 1 yields TRUE, a row holding 0 yields FALSE,
                    // and no rows at all yields FALSE without reading any column.
                    exists = cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } catch (Exception exception) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                }
            } catch (Throwable throwable) {
                cursor.close();
                if (span != null) {
                    span.n();
                }
                statement.p();
                throw throwable;
            }
            cursor.close();
            if (span != null) {
                span.j(SpanStatus.OK);
            }
            statement.p();
            return exists;
        }
    }
