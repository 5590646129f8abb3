/*
 * Builds one UPDATE over the tasks table for the rows whose rawId is in the given list. In each of
 * five per-field status columns it replaces the value status with newStatus and leaves every other
 * value unchanged. The SQL text is assembled with an IN list for the ids and compiled on the DAO's
 * database. It is bound with ten status values, then the ids from position 11, and executed
 * between the database's t() and G()/B() calls. A Sentry child span covers the execution when a
 * parent span exists; call() returns Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ValueConverters;
import app.timeentry2.Task;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import app.sync.SyncStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaskStatusUpdater implements Callable {
	public final TaskDaoImpl this$0;
	/**
	 * The elements are read as Task.LocalId values.
	 */
	public final List $rawIds;
	public final SyncStatus $status;
	public final SyncStatus $newStatus;

	public TaskStatusUpdater(final TaskDaoImpl this$0, final List $rawIds, final SyncStatus $status,
			final SyncStatus $newStatus) {
		this.this$0 = this$0;
		this.$rawIds = $rawIds;
		this.$status = $status;
		this.$newStatus = $newStatus;
	}

	@Override
	public final Object call() {
		final ISpan parentSpan = Sentry.c();
		ISpan span;
		if (parentSpan != null) {
			span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
		} else {
			span = null;
		}
		// Each CASE uses one pair of placeholders: name_status 1 and 2, active_status 3 and 4,
		// projectId_status 5 and 6, workspaceId_status 7 and 8, userId_status 9 and 10; the ELSE
		// branch keeps any status other than the one being replaced.
		final StringBuilder builder = D0.q2_2.a(
				"\n        UPDATE tasks\n        SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n            active_status = CASE active_status WHEN ? THEN ? ELSE active_status END,\n            projectId_status = CASE projectId_status WHEN ? THEN ? ELSE projectId_status END,\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END,\n            userId_status = CASE userId_status WHEN ? THEN ? ELSE userId_status END\n        WHERE rawId IN(");
		final List rawIds = this.$rawIds;
		q8.w_2.b(rawIds.size(), builder);
		final String string = builder.append(")").append("\n").append("    ").toString();
		final TaskDaoImpl taskDao = this.this$0;
		final SupportSQLiteStatement compileStatement = taskDao.__db.compileStatement(string);
		final SyncStatus status = this.$status;
		// Parameter 1 is the old status in ValueConverters form and 2 the new one; positions 3 and
		// 10 are set from the enum names.
		compileStatement.bindString(1, ValueConverters.fromSyncStatus(status));
		final SyncStatus newStatus = this.$newStatus;
		compileStatement.bindString(2, ValueConverters.fromSyncStatus(newStatus));
		compileStatement.bindString(3, status.name());
		Rg.i_2.a(compileStatement, 4, newStatus.name(), status, 5);
		Rg.i_2.a(compileStatement, 8, S3.a_2.b(newStatus, compileStatement, 6, status, 7), status, 9);
		compileStatement.bindString(10, newStatus.name());
		// The ids start after the ten SET placeholders; for example, ids [A, B] bind at 11 and 12,
		// so the IN list must hold exactly two placeholders.
		int i = 11;
		for (Task.LocalId localId : (List<Task.LocalId>) rawIds) {
			final Long idValue = ValueConverters.fromTaskId(localId);
			// An id that converts to null is bound as SQL NULL, and IN never matches NULL, so that
			// entry updates no row.
			if (idValue == null) {
				compileStatement.bindNull(i);
			} else {
				compileStatement.bindLong(i, idValue);
			}
			i++;
		}
		final RoomDatabase db = taskDao.__db;
		db.t();
		try {
			compileStatement.J();
			db.G();
			if (span != null) {
				span.a(SpanStatus.OK);
			}
			return Unit.INSTANCE;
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
	}
}
