/*
 * Moves nine per-field sync statuses of a batch of time entries from one SyncStatus to another,
 * changing only fields that currently hold the from-status. call() builds an UPDATE with one CASE
 * per field and an IN list sized from the id list. It binds eighteen status arguments and then one
 * argument per id, and runs the statement between database.t() and database.B(). G() is called
 * only once J() has returned without throwing. Tracing works as in the client variant, under a
 * child span named after TimeEntryDao.
 */
package app.database.dao;

import Ng.Unit;
import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import app.timeentry2.TimeEntry;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;
import app.sync.SyncStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class TimeEntryStatusUpdate implements Callable {
    public final TimeEntryDaoImpl dao;
    public final List ids;
    public final SyncStatus fromStatus;
    public final SyncStatus toStatus;

    public TimeEntryStatusUpdate(TimeEntryDaoImpl dao, List ids, SyncStatus fromStatus, SyncStatus toStatus) {
        this.dao = dao;
        this.ids = ids;
        this.fromStatus = fromStatus;
        this.toStatus = toStatus;
    }

    @Override
    public final Object call() {
        M_2 span;

        M_2 parent;
        if ((parent = H0_2.c()) != null) {
            span = parent.z("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = null;
        }

        // There is one CASE pair for each of nine columns, each taking a from and a to argument,
        // for 18 status arguments. shared_with_status is absent from the SET list, so it keeps its
        // value.
        final StringBuilder _stringBuilder = D0.q2_2.a("\n        UPDATE time_entries\n        SET description_status = CASE description_status WHEN ? THEN ? ELSE description_status END,\n            startTime_status = CASE startTime_status WHEN ? THEN ? ELSE startTime_status END,\n            duration_status = CASE duration_status WHEN ? THEN ? ELSE duration_status END,\n            billable_status = CASE billable_status WHEN ? THEN ? ELSE billable_status END,\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END,\n            projectId_status = CASE projectId_status WHEN ? THEN ? ELSE projectId_status END,\n            taskId_status = CASE taskId_status WHEN ? THEN ? ELSE taskId_status END,\n            isDeleted_status = CASE isDeleted_status WHEN ? THEN ? ELSE isDeleted_status END,\n            tagIds_status = CASE tagIds_status WHEN ? THEN ? ELSE tagIds_status END\n        WHERE rawId IN(");
        final int _inputSize = this.ids.size();

        q8.w_2.b(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();

        final SupportSQLiteStatement statement = dao.database.u(_sql);

        int _argIndex = 1;
        dao.converters.getClass();
        // Indices 1 and 2 are bound through propertyStatusName. From index 3 on, the arguments use
        // the enum's name() values.
        String name1 = ValueConverters.propertyStatusName(this.fromStatus);
        statement.bindString(_argIndex, name1);
        ++_argIndex;
        String name2 = ValueConverters.propertyStatusName(this.toStatus);
        statement.bindString(_argIndex, name2);
        ++_argIndex;
        String name3 = this.fromStatus.name();
        statement.bindString(_argIndex, name3);
        // The remaining CASE pairs take the plain enum names, bound in "to, from" order up to index 18
        Rg.i_2.a(statement, 4, this.toStatus.name(), this.fromStatus, 5);
        Rg.i_2.a(statement, 8, S3.a_2.b(this.toStatus, statement, 6, this.fromStatus, 7), this.fromStatus, 9);
        Rg.i_2.a(statement, 12, S3.a_2.b(this.toStatus, statement, 10, this.fromStatus, 11), this.fromStatus, 13);
        Rg.i_2.a(statement, 16, S3.a_2.b(this.toStatus, statement, 14, this.fromStatus, 15), this.fromStatus, 17);
        statement.bindString(18, this.toStatus.name());
        // With the 18 status arguments bound, ids start at 19, so two ids fill 19 and 20. The IN
        // list built from ids.size() must have exactly as many placeholders as this loop binds.
        _argIndex = 19;
        List list = this.ids;
        // The unchecked cast means an element that is not a TimeEntryLocalId fails with
        // ClassCastException when the loop reaches it.
        for (TimeEntry.TimeEntryLocalId item : (Iterable<TimeEntry.TimeEntryLocalId>) list) {
            final Long _tmpid = ValueConverters.idValue(item);
            // A null id is bound as NULL and matches no rawId, so that slot updates nothing.
            if (_tmpid == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmpid.longValue());
            }
            ++_argIndex;
        }


        final RoomDatabase database = dao.database;

        database.t();

        try {
            statement.J();

            database.G();

            if (span != null) {
                span.a(SpanStatus.OK);
            }

            return Unit.a;

        } catch (Exception ex) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.i(ex);
            }
            // The exception is rethrown after being recorded, so G() is skipped while B() and
            // span.n() still run in finally.
            throw ex;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
