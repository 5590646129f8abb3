/*
 * Marks a list of time entries as Syncing in one UPDATE run inside a transaction, and returns
 * Unit. The SQL is built at call time with one placeholder per id. The status is bound at index 1
 * and the ids from index 2 onward. A child Sentry span records OK or the error when a parent span
 * exists.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.TimeEntry;
import app.ui2.StringBuilders;
import app.util.Placeholders;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TimeEntrySyncStatusUpdate implements Callable {
    public final List ids;
    public final SyncStatus2 syncStatus;
    public final TimeEntryDao2 dao;

    public TimeEntrySyncStatusUpdate(TimeEntryDao2 dao, ArrayList ids) {
        // The status is fixed to Syncing and cannot be chosen by the caller; only the id list
        // varies between instances.
        SyncStatus2 syncStatus = SyncStatus2.Syncing;
        this.dao = dao;
        this.ids = ids;
        this.syncStatus = syncStatus;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = null;
        }
        StringBuilder builder = StringBuilders.of("UPDATE time_entries SET syncStatus = ? WHERE rawId IN(");
        List<TimeEntry.TimeEntryLocalId> list = this.ids;
        // The loop below binds ids starting at index 2, so this text must end with exactly one
        // placeholder per list element. For example, three ids are bound at indexes 2, 3 and 4.
        String sql = Placeholders.build(")", builder, list);
        TimeEntryDao2 dao = this.dao;
        // The statement is compiled on every call rather than taken from a shared statement,
        // because its text changes with the size of the list.
        SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        statement.bindString(1, ValueConverters.fromSyncStatus2(this.syncStatus));
        int index = 2;
        for (TimeEntry.TimeEntryLocalId localId : list) {
            Long rawId = ValueConverters.fromTimeEntryLocalId(localId);
            if (rawId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, rawId.longValue());
            }
            index++;
        }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
