/*
 * Deletes one task by its local id as a Callable, following the same steps as
 * FavoriteDeleteCallable. It binds the raw id to a statement from the DAO's shared delete
 * statement and runs it between calls on the DAO's RoomDatabase. It reports the outcome to a child
 * Sentry span when a parent exists, then releases the statement and returns Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migrations.ValueConverters;
import app.timeentry2.Task;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

    public final class TaskDeleteCallable implements Callable<Unit> {
        public final TaskDaoImpl taskDao;
        public final Task.LocalId taskId;

        public TaskDeleteCallable(TaskDaoImpl taskDao, Task.LocalId taskId) {
            this.taskDao = taskDao;
            this.taskId = taskId;
        }

        @Override
        public final Unit call() {
            // Trace the DAO call as a child of the current Sentry span, if there is one.
            ISpan parentSpan = Sentry.c();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TaskDao");
            } else {
                span = null;
            }
            SharedSQLiteStatement sharedStatement = this.taskDao.deleteByRawIdStatement;
            SupportSQLiteStatement statement = sharedStatement.a();
            // A null raw id is bound as SQL NULL. Otherwise the Long goes to parameter 1, for
            // example 42 for a task whose raw id is 42.
            Long rawId = ValueConverters.idValue(this.taskId);
            if (rawId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, rawId);
            }
            RoomDatabase roomDatabase = this.taskDao.database;
            roomDatabase.t();
            Unit result;
            // An exception passes INTERNAL_ERROR and the throwable to the span and is rethrown.
            // The finally block makes the database call and the span call on both paths.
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
