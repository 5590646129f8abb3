/*
 * Inserts a list of invitations through the DAO's insertAdapter between database.t() and
 * database.B(), calls database.G() only when the insert returns normally, and then returns
 * Ng.y_2.a. When a parent span exists, a child span is marked OK, or INTERNAL_ERROR with the
 * exception, and it is closed with span.n() in every case.
 */
package app.database.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class InvitationInsertTask implements Callable<Ng.y_2> {
    public final TimeEntryInvitationDaoImpl dao;
    public final List invitations;

    public InvitationInsertTask(TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl, List list) {
        this.dao = timeEntryInvitationDaoImpl;
        this.invitations = list;
    }

    @Override
    public Ng.y_2 call() {
        ISpan parentSpan = Sentry.c();
        ISpan span = parentSpan != null ? parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao") : null;
        d5.o_2 database = this.dao.database;
        database.t();
        try {
            // The list is raw, so its element type is not checked here.
            this.dao.insertAdapter.g(this.invitations);
            database.G();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
            return Ng.y_2.a;
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
