/*
 * Inserts the held list of teams through teamDao's teamInsertAdapter and returns Ng.y_2.a, with a
 * Sentry span around the work when a parent span exists. The database calls run in a fixed order:
 * t before the insert, G only after g returns, and B in finally.
 */
package app.database.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TeamInsertCallable implements Callable<Ng.y_2> {
  public final List teams;
  public final TeamDaoImpl teamDao;

  public TeamInsertCallable(TeamDaoImpl teamDaoImpl, ArrayList teams) {
    this.teamDao = teamDaoImpl;
    this.teams = teams;
  }

  @Override
  public final Ng.y_2 call() throws Exception {
    ISpan _span;
    ISpan _parentSpan = Sentry.c();
    if (_parentSpan != null) {
      _span = _parentSpan.z("db.sql.room", "com.weltera.database.dao.TeamDao");
    } else {
      _span = null;
    }
    this.teamDao.database.t();
    try {
      // If g throws, G and the OK status are skipped, the span gets INTERNAL_ERROR, and B and n
      // still run.
      this.teamDao.teamInsertAdapter.g(this.teams);
      this.teamDao.database.G();
      if (_span != null) {
        _span.a(SpanStatus.OK);
      }
      return Ng.y_2.a;
    } catch (Exception e) {
      if (_span != null) {
        _span.a(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(e);
      }
      throw e;
    } finally {
      this.teamDao.database.B();
      if (_span != null) {
        _span.n();
      }
    }
  }
}
