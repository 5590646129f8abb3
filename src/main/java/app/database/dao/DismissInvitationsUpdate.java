/*
 * Marks the listed time-entry invitations as dismissed by setting notificationDismissed to 1 for
 * each row whose serverId is in the given list, inside a transaction, and returns Unit. It builds
 * the UPDATE with one bound value per id and binds the ids in order. Only then does it execute the
 * statement, recording the result on a Sentry child span of the current span when one exists.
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

public final class DismissInvitationsUpdate implements Callable {
    /**
     * Server ids of the invitations to dismiss; their order sets the bind positions.
     */
    public final List ids;

    public final TimeEntryInvitationDaoImpl dao;

    public DismissInvitationsUpdate(TimeEntryInvitationDaoImpl dao, ArrayList ids) {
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
                StringUtil.builderOf("UPDATE time_entry_invitations SET notificationDismissed = 1 WHERE serverId IN (");
        List list = this.ids;
        final SqliteStatement statement = this.dao.database.compileStatement(CollectionUtil.joinInto(
                ")", builder, list));
        // Bind positions start at 1, so ids [a, b] bind at 1 and 2; the compiled SQL needs exactly
        // one placeholder per id, in the same order.
        int i = 1;
        for (Object next : list) {
            TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl = this.dao;
            timeEntryInvitationDaoImpl.converters.getClass();
            Long idValue = ValueConverters.idValue((TimeEntryInvitation.ServerId) next);
            // A null converted id is bound as SQL NULL, which matches no row in an IN test, so
            // that entry updates nothing.
            if (idValue == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, idValue);
            }
            i++;
        }
        RoomDatabase database = this.dao.database;
        // Only the execute step is inside the transaction; endTransaction commits it only if
        // setTransactionSuccessful was reached.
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
            // Rethrown after being recorded, so callers still see the failure while the finally
            // block ends the transaction and the span.
            throw e;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
