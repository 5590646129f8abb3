/*
 * Passes one DatabaseTimeEntryInvitation to the DAO's updateAdapter.e() between database.t() and
 * database.B(), calling G() only when e() returns normally, and returns Ng.y_2.a. When Sentry.c()
 * returns a parent, a child span wraps the work: on failure it gets INTERNAL_ERROR and the
 * throwable, and it is ended with n() in the finally.
 */
package app.database.dao;

import app.model.DatabaseTimeEntryInvitation;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TimeEntryInvitationInsertCallable implements Callable {
  public final TimeEntryInvitationDaoImpl database;
  public final DatabaseTimeEntryInvitation invitation;

  public TimeEntryInvitationInsertCallable(TimeEntryInvitationDaoImpl database,
      DatabaseTimeEntryInvitation invitation) {
    this.database = database;
    this.invitation = invitation;
  }

  @Override
  public Object call() {
    ISpan sentrySpan = Sentry.c();
    ISpan _sentrySpan;
    if(sentrySpan != null) {
      _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.TimeEntryInvitationDao");
    } else {
      _sentrySpan = null;
    }
    database.database.t();
    try {
      database.updateAdapter.e(invitation);
      database.database.G();
      if(_sentrySpan != null) {
        _sentrySpan.a(SpanStatus.OK);
      }
      return Ng.y_2.a;
    } catch(final Exception _ex) {
      if(_sentrySpan != null) {
        _sentrySpan.a(SpanStatus.INTERNAL_ERROR);
        _sentrySpan.setThrowable(_ex);;
      }
      throw _ex;
    } finally {
      database.database.B();
      if(_sentrySpan != null) {
        _sentrySpan.n();
      }
    }
  }
}
