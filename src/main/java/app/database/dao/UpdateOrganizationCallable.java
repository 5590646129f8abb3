/*
 * Runs the DAO's shared markOrganizationDeleted statement for one organization local id inside a
 * Room transaction and returns Unit. The id is converted to a Long and bound as parameter 1 before
 * the transaction opens. The statement is handed back to the DAO after the transaction ends.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import domain.Organization;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateOrganizationCallable implements Callable<Unit> {
    public final OrganizationDaoImpl dao;
    public final Organization.OrganizationLocalId organizationRef;
    
    public UpdateOrganizationCallable(OrganizationDaoImpl organizationDaoImpl, Organization.OrganizationLocalId organizationLocalId) {
        this.dao = organizationDaoImpl;
        this.organizationRef = organizationLocalId;
    }

    @Override
    public Unit call() {
        final ISpan _sentry_parent = Sentry.getSpan();
        ISpan _sentry_tracer;
        if (_sentry_parent != null) {
            _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        } else {
            _sentry_tracer = null;
        }
        // acquire hands out the DAO's shared compiled statement. It must be given back with
        // release so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = this.dao.markOrganizationDeletedStatement.acquire();
        final Long _tmpXToLong = this.dao.converters.XToLong(this.organizationRef);
        // When the converter yields null, parameter 1 is bound to SQL NULL instead of a number.
        if (_tmpXToLong == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmpXToLong);
        }
        this.dao.__db.beginTransaction();
        Unit result;
        try {
            // The affected row count is discarded, so a call that changes no rows still returns
            // Unit.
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
        // The statement is returned to the DAO only after the transaction has ended.
        this.dao.markOrganizationDeletedStatement.release(_stmt);
        return result;
    }
}
