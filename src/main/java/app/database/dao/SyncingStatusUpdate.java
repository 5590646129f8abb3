/*
 * Built by FavoriteDaoImpl.setSyncStatus with the DAO, the id list and the target status, and run
 * later as a callable. It compiles and executes its statement only through the DAO's __db field,
 * with the same Sentry span pattern as the DAO's inline callables.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.sync.EntitySyncStatus;
import app.timeentry2.Favorite;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

/**
 * Sets every listed favorite to the given status in one UPDATE inside a transaction.
 */
public final class SyncingStatusUpdate implements Callable<Object> {

  public final FavoriteDaoImpl daoImpl;
  public final List<Favorite.LocalId> rawIds;
  public final EntitySyncStatus syncingStatus;

  public SyncingStatusUpdate(FavoriteDaoImpl daoImpl, ArrayList<Favorite.LocalId> rawIds, EntitySyncStatus syncingStatus) {
    this.daoImpl = daoImpl;
    this.rawIds = rawIds;
    this.syncingStatus = syncingStatus;
  }

  @Override
  public Object call() throws Exception {
    final ISpan _parent = Sentry.getSpan();
    final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
    // The IN list is completed by Q3.p_2.c from rawIds when call() runs, so the SQL matches the
    // list as it is at that moment.
    final StringBuilder _stringBuilder = D0.q2_2.a("UPDATE favorites SET syncStatus = ? WHERE rawId IN(");
    final String _sql = Q3.p_2.c(")", _stringBuilder, rawIds);
    final i5.f_2 _stmt = daoImpl.__db.u(_sql);

    _stmt.D(1, ValueConverters.enumName(syncingStatus));
    // Slot 1 holds the status text, so the ids start at slot 2: for ids [4, 9] the status goes in
    // 1, 4 in 2 and 9 in 3.
    int _argIndex = 2;
    for (Favorite.LocalId _item : rawIds) {
      final Long _tmp = ValueConverters.idValue(_item);
      if (_tmp == null) {
        _stmt.R0(_argIndex);
      } else {
        _stmt.m0(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Only the execution is inside the try; on failure the span is marked INTERNAL_ERROR and the
    // exception rethrown, and the finally block runs on both paths.
    daoImpl.__db.t();
    try {
      _stmt.J();
      daoImpl.__db.G();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
      return Unit.INSTANCE;
    } catch (final Exception e) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(e);
      }
      throw e;
    } finally {
      daoImpl.__db.B();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
  }
}
