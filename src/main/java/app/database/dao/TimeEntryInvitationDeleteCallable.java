/*
 * Runs the statement taken from the DAO's deleteByRawIdStatement for one invitation, binding its
 * converted id at index 1. It executes the statement between t() and B(), calls G() after success,
 * and returns Ng.y_2.a. The work is traced in a child Sentry span when Sentry.c() returns a
 * parent.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.timeentry2.TimeEntryInvitation;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TimeEntryInvitationDeleteCallable implements Callable {
  public final TimeEntryInvitationDaoImpl database;
  public final TimeEntryInvitation.LocalId invitation;

  public TimeEntryInvitationDeleteCallable(TimeEntryInvitationDaoImpl database,
      TimeEntryInvitation.LocalId invitation) {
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
    final i5.f_2 _stmt = database.deleteByRawIdStatement.a();
    int _argIndex = 1;
    database.converters.getClass();
    final Long _tmpIdValue = ValueConverters.idValue(invitation);
    // A null converted id goes to R0 instead of m0, and the statement is still executed.
    if(_tmpIdValue == null) {
      _stmt.R0(_argIndex);
    } else {
      _stmt.m0(_argIndex, _tmpIdValue);
    }
    final Ng.y_2 _result;
    database.database.t();
    try {
      _stmt.J();
      database.database.G();
      if(_sentrySpan != null) {
        _sentrySpan.a(SpanStatus.OK);
      }
      _result = Ng.y_2.a;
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
    // The statement obtained from a() is passed to c() only after B() has run and the result has
    // been set.
    database.deleteByRawIdStatement.c(_stmt);
    return _result;
  }
}
