/*
 * Runs the dao's shared markSyncFailedStatement with a tag name and a workspace id bound to its
 * two parameters, and returns Unit. The statement executes as an update/delete inside a database
 * transaction that commits only if execution returns normally. When a parent Sentry span exists, a
 * child span records OK, or INTERNAL_ERROR with the exception, and is finished afterwards.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migrations.ValueConverters;
import app.timeentry2.Tag;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TagDeleteByNameAndWorkspace implements Callable<Unit> {
    public final String name;
    public final Tag.LocalId workspaceId;
    public final TagDaoImpl dao;

    public TagDeleteByNameAndWorkspace(TagDaoImpl tagDaoImpl, String str, Tag.LocalId localId) {
        this.dao = tagDaoImpl;
        this.name = str;
        this.workspaceId = localId;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        ISpan span;
        Unit unit;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
        } else {
            span = null;
        }
        SupportSQLiteStatement statement = this.dao.markSyncFailedStatement.acquire();
        statement.bindString(1, this.name);
        // The workspace id is converted to a nullable Long; a null result binds SQL NULL to the
        // second parameter instead of a number.
        Long idValue = ValueConverters.idValue(this.workspaceId);
        if (idValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, idValue.longValue());
        }
        this.dao.database.beginTransaction();
        try {
            // The count of affected rows is discarded, so matching nothing still completes
            // normally and returns Unit.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            unit = Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            this.dao.database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
        // The acquired statement goes back to markSyncFailedStatement only after the transaction
        // has ended.
        this.dao.markSyncFailedStatement.release(statement);
        return unit;
    }
}
