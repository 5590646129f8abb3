/*
 * Writes a sync error text onto one task as a Callable, using a statement from the DAO's shared
 * updateSyncErrorStatement. The text is bound to parameter 1 and the task's raw id to parameter 2.
 * The statement is then used between calls on the DAO's RoomDatabase, and the outcome is passed to
 * a child Sentry span when a parent exists.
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

    public final class TaskRenameCallable implements Callable<Unit> {
        public final TaskDaoImpl taskDao;
        public final String syncError;
        public final Task.LocalId taskId;

        public TaskRenameCallable(TaskDaoImpl taskDao, String syncError, Task.LocalId taskId) {
            this.taskDao = taskDao;
            this.syncError = syncError;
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
            SharedSQLiteStatement sharedStatement = this.taskDao.updateSyncErrorStatement;
            SupportSQLiteStatement statement = sharedStatement.a();
            // Positions 1 and 2 must match the placeholders of updateSyncErrorStatement as defined
            // in TaskDaoImpl.
            statement.bindString(1, this.syncError);
            // An id with no raw value binds NULL at position 2. Example: raw id 9 with the text
            // "timeout" binds "timeout" at 1 and 9 at 2.
            Long rawId = ValueConverters.idValue(this.taskId);
            if (rawId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, rawId);
            }
            RoomDatabase roomDatabase = this.taskDao.database;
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
