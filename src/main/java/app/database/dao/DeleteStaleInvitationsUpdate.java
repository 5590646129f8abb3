/*
 * Deletes every time-entry invitation row whose serverId is not in the given list, inside a
 * transaction, and returns Unit. It compiles the DELETE with one bound value per id, binds the ids
 * in list order, and then executes the statement. The outcome is recorded on a Sentry child span
 * of the current span, when one exists.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.room.RoomDatabase;
import app.sqlite.SqliteStatement;
import app.timeentry2.TimeEntryInvitation;
import app.ui2.StringUtil;
import app.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class DeleteStaleInvitationsUpdate implements Callable {
    /**
     * Server ids of the invitations to keep; their order sets the bind positions.
     */
    public final List ids;

    public final TimeEntryInvitationDaoImpl dao;

    public DeleteStaleInvitationsUpdate(TimeEntryInvitationDaoImpl dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
        }
        StringBuilder builder =
                StringUtil.builderOf("DELETE FROM time_entry_invitations WHERE serverId NOT IN (");
        List list = this.ids;
        final SqliteStatement statement = this.dao.database.compileStatement(CollectionUtil.joinInto(
                ")", builder, list));
        // Bind positions start at 1, so ids [a, b, c] bind at 1, 2 and 3; the compiled SQL must
        // hold one placeholder per id, in the same order.
        int i = 1;
        for (Object next : list) {
            TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl = this.dao;
            timeEntryInvitationDaoImpl.converters.getClass();
            Long idValue = ValueConverters.idValue((TimeEntryInvitation.ServerId) next);
            // An id whose converted value is null is bound as SQL NULL; under SQL rules a NULL
            // inside NOT IN makes the test yield no true rows.
            if (idValue == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, idValue);
            }
            i++;
        }
        RoomDatabase database = this.dao.database;
        // Only the execute step runs inside the transaction; compiling and binding happen before
        // it.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            // Rethrown after being recorded on the span; endTransaction in the finally block then
            // runs without a successful mark.
            throw e;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
