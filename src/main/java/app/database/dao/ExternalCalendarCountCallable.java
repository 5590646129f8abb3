/*
 * Runs one single-value query through a DAO's database and returns the first column of the first
 * row, as an Integer when type is 0 and as a Boolean otherwise. Each branch opens its cursor with
 * f5.b_2.c and wraps the read in a child Sentry span when Sentry.c() returns a parent. Once the
 * cursor is open, it is closed and query.p() is called on both the success and the failure path.
 */
package app.database.dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ExternalCalendarCountCallable implements Callable {
  // 0: integer query on external calendar integrations; otherwise: boolean query on tags
  public final int type;
  /**
   * Held as Object and cast per branch: type 0 needs an ExternalCalendarIntegrationDaoImpl and any
   * other type a TagDaoImpl, or the cast throws ClassCastException.
   */
  public final Object database;
  public final d5.s_2 query;

  public ExternalCalendarCountCallable(Object database, d5.s_2 query, int type) {
    this.type = type;
    this.database = database;
    this.query = query;
  }

  @Override
  public Object call() {
    switch(type) {
      case 0: {
        ISpan sentrySpan = Sentry.c();
        ISpan _sentrySpan;
        if(sentrySpan != null) {
          _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.ExternalCalendarIntegrationDao");
        } else {
          _sentrySpan = null;
        }
        final d5.o_2 _db = ((ExternalCalendarIntegrationDaoImpl) database).database;
        final Cursor _cursor = f5.b_2.c(_db, query, false);
        final Integer _result;
        try {
          try {
            // A query with no rows gives 0 rather than null; a first row holding 7 gives 7.
            if(_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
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
          _cursor.close();
          if(_sentrySpan != null) {
            _sentrySpan.n();
          }
          query.p();
          throw _t;
        }
        // The success path repeats that cleanup, but the span receives SpanStatus.OK through j()
        // instead of n().
        _cursor.close();
        if(_sentrySpan != null) {
          _sentrySpan.j(SpanStatus.OK);
        }
        query.p();
        return _result;
      }
      default: {
        ISpan sentrySpan = Sentry.c();
        ISpan _sentrySpan;
        if(sentrySpan != null) {
          _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.TagDao");
        } else {
          _sentrySpan = null;
        }
        final d5.o_2 _db = ((TagDaoImpl) database).database;
        final Cursor _cursor = f5.b_2.c(_db, query, false);
        final Boolean _result;
        try {
          try {
            if(_cursor.moveToFirst()) {
              // Any nonzero value counts as true, so 0 gives false and 1 or 5 give true; no row at
              // all gives false.
              _result = _cursor.getInt(0) != 0;
            } else {
              _result = Boolean.FALSE;
            }
          } catch(final Exception _ex) {
            if(_sentrySpan != null) {
              _sentrySpan.a(SpanStatus.INTERNAL_ERROR);
              _sentrySpan.setThrowable(_ex);;
            }
            throw _ex;
          }
        } catch(final Throwable _t) {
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
