/*
 * Applies the organization update adapter to one DatabaseOrganization inside a Room transaction
 * and returns Unit. The write is traced as a child Sentry span when a parent span exists, with OK
 * or INTERNAL_ERROR set before the span finishes.
 */
package app.database.dao;

import app.model.DatabaseOrganization;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertOrganizationCallable implements Callable<Unit> {
    public final OrganizationDaoImpl dao;
    public final DatabaseOrganization organization;

    public InsertOrganizationCallable(OrganizationDaoImpl organizationDaoImpl, DatabaseOrganization databaseOrganization) {
        this.dao = organizationDaoImpl;
        this.organization = databaseOrganization;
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
        this.dao.__db.beginTransaction();
        try {
            // The transaction is marked successful only if handle returns normally.
            this.dao.__organizationUpdateAdapterOfDatabaseOrganization.handle(this.organization);
            this.dao.__db.setTransactionSuccessful();
            final Unit _result = Unit.INSTANCE;
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.OK);
            }
            return _result;
        } catch (Exception e) {
            if (_sentry_tracer != null) {
                _sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_tracer.setThrowable(e);
            }
            throw e;
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise.
            // The span finishes here on both paths, with its status already set.
            this.dao.__db.endTransaction();
            if (_sentry_tracer != null) {
                _sentry_tracer.finish();
            }
        }
    }
}
