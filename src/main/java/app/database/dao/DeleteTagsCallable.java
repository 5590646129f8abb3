/*
 * Deletes tag rows whose server id appears in a given list, building the IN clause at call time
 * because its length depends on the list. One placeholder is appended per element. Each element is
 * converted to a Long and bound in list order, starting at index 1. The delete runs inside a
 * transaction, traced by an optional Sentry child span.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.timeentry2.Tag;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import util.SqlStrings;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteTagsCallable implements Callable<Unit> {
    public final SyncDaoImpl dao;
    public final List tags;

    public DeleteTagsCallable(SyncDaoImpl syncDaoImpl, List list) {
        this.dao = syncDaoImpl;
        this.tags = list;
    }

    @Override
    public Unit call() {
        final ISpan _sentry_parent = Sentry.getSpan();
        ISpan _sentry_tracer;
        if (_sentry_parent != null) {
            _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            _sentry_tracer = null;
        }
        String _stmt = "\n            DELETE FROM tags\n            WHERE serverId IS NOT NULL AND serverId IN (";
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append(_stmt);
        final int _inputSize = tags.size();
        // One bind slot is added per list element, so a list of three tags yields three
        // placeholders inside the parentheses.
        SqlStrings.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each call instead of being acquired from a shared
        // statement, since the SQL text varies with the list size.
        final SupportSQLiteStatement _stmt_1 = this.dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (final Tag.ServerId _item : (List<Tag.ServerId>) tags) {
            final Long _tmpXToLong = this.dao.converters.XToLong(_item);
            // A null conversion binds SQL NULL, and NULL never equals any value in an IN list.
            if (_tmpXToLong == null) {
                _stmt_1.bindNull(_argIndex);
            } else {
                _stmt_1.bindLong(_argIndex, _tmpXToLong);
            }
            // Bind indexes are 1-based and advance with the list, so they pair one to one with the
            // placeholders.
            _argIndex = _argIndex + 1;
        }
        this.dao.__db.beginTransaction();
        try {
            _stmt_1.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_tracer.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.__db.endTransaction();
            if (_sentry_tracer != null) {
                _sentry_tracer.finish();
            }
        }
    }
}
