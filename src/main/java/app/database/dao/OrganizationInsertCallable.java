/*
 * Runs one of two DAO operations chosen by type, each traced in a child Sentry span when
 * Sentry.c() returns a parent. For type 0, database is cast to OrganizationDaoImpl and argument is
 * passed to its subscriptionInsertionAdapter between t() and B(). For any other type, database is
 * cast to TimeEntryDaoImpl and argument to a d5.s_2 query, and the first column of the first row
 * comes back as an Integer.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.DatabaseOrganizationSubscription;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class OrganizationInsertCallable implements Callable {
  // 0: insert an organization subscription; otherwise: run a count query on time entries
  public final int type;
  public final BaseDao database;
  /**
   * Its required type depends on type: a DatabaseOrganizationSubscription for 0 and a d5.s_2 for
   * anything else. A mismatch fails with ClassCastException inside call().
   */
  public final Object argument;

  public OrganizationInsertCallable(BaseDao database, Object argument, int type) {
    this.type = type;
    this.database = database;
    this.argument = argument;
  }

  @Override
  public Object call() {
    switch(type) {
      case 0: {
        ISpan sentrySpan = Sentry.c();
        ISpan _sentrySpan;
        if(sentrySpan != null) {
          _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.OrganizationDao");
        } else {
          _sentrySpan = null;
        }
        final OrganizationDaoImpl organizationDao = (OrganizationDaoImpl) database;
        final d5.o_2 _db = organizationDao.database;
        _db.t();
        try {
          organizationDao.subscriptionInsertionAdapter.h((DatabaseOrganizationSubscription) argument);
          // G() runs only when h() returns normally; B() in the finally runs either way, and the
          // span is then ended with n().
          _db.G();
          if(_sentrySpan != null) {
            _sentrySpan.a(SpanStatus.OK);
          }
          // The adapter's own result is discarded; Ng.y_2.a is returned instead.
          return Ng.y_2.a;
        } catch(final Exception _ex) {
          if(_sentrySpan != null) {
            _sentrySpan.a(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);;
          }
          throw _ex;
        } finally {
          _db.B();
          if(_sentrySpan != null) {
            _sentrySpan.n();
          }
        }
      }
      default: {
        ISpan sentrySpan = Sentry.c();
        ISpan _sentrySpan;
        if(sentrySpan != null) {
          _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.TimeEntryDao");
        } else {
          _sentrySpan = null;
        }
        final d5.o_2 _db = ((TimeEntryDaoImpl) database).database;
        final d5.s_2 query = (d5.s_2) argument;
        final Cursor _cursor = f5.b_2.c(_db, query, false);
        final Integer _result;
        try {
          try {
            // No row gives 0; a first row whose first column holds 12 gives 12.
            if(_cursor.moveToFirst()) {
              _result = _cursor.getInt(0);
            } else {
              _result = 0;
            }
          } catch(final Exception _ex) {
            if(_sentrySpan != null) {
              _sentrySpan.a(SpanStatus.INTERNAL_ERROR);
              _sentrySpan.setThrowable(_ex);;
            }
            throw _ex;
          }
        } catch(final Throwable _t) {
          // The failure cleanup matches the success path below: close the cursor, end the span,
          // call query.p(), then rethrow.
          _cursor.close();
          if(_sentrySpan != null) {
            _sentrySpan.n();
          }
          query.p();
          throw _t;
        }
        _cursor.close();
        if(_sentrySpan != null) {
          _sentrySpan.j(SpanStatus.OK);
        }
        query.p();
        return _result;
      }
    }
  }
}
