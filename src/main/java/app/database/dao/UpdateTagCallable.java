/*
 * Runs the tag DAO's shared deleteByRawId statement for one tag local id inside a Room transaction
 * and returns Unit. The id is converted to a Long and bound as parameter 1 before the transaction
 * opens. The statement is handed back to the DAO once the transaction has ended, and an optional
 * Sentry child span traces the write.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.timeentry2.Tag;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateTagCallable implements Callable<Unit> {
    public final TagDaoImpl dao;
    public final Tag.LocalId tagRef;
    
    public UpdateTagCallable(TagDaoImpl tagDao, Tag.LocalId localId) {
        this.dao = tagDao;
        this.tagRef = localId;
    }

    @Override
    public Unit call() {
        final ISpan _sentry_parent = Sentry.getSpan();
        ISpan _sentry_tracer;
        if (_sentry_parent != null) {
            _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
        } else {
            _sentry_tracer = null;
        }
        // acquire hands out the DAO's shared compiled statement, which must be returned with
        // release for reuse.
        final SupportSQLiteStatement _stmt = this.dao.deleteByRawIdStatement.acquire();
        final Long _tmpXToLong = this.dao.converters.XToLong(this.tagRef);
        // When the converter yields null, parameter 1 is bound to SQL NULL.
        if (_tmpXToLong == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmpXToLong);
        }
        this.dao.__db.beginTransaction();
        Unit result;
        try {
            // The number of deleted rows is ignored. Deleting zero rows still returns Unit.
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            result = Unit.INSTANCE;
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.OK);
            }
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
        // The statement goes back to the DAO only after endTransaction and the span finish have
        // run.
        this.dao.deleteByRawIdStatement.release(_stmt);
        return result;
    }
}
