/*
 * Marks a set of clients as in sync, but only those whose stored syncStatus is still Syncing. It
 * builds an UPDATE whose CASE leaves every other status unchanged, then binds the two status names
 * and one value per id. The statement runs between dao.database.t() and B(), and G() is reached
 * only after J() returns. A span is opened when H0_2.c() yields a parent, and it is tagged OK or
 * INTERNAL_ERROR depending on the outcome.
 */
package app.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import Ng.y_2;
import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Client;
import app.ui2.StringUtil;
import d5.o_2;
import app.sqlite.f_2;
import io.sentry.B1_2;
import io.sentry.H0_2;
import io.sentry.M_2;
import q8.w_2;

public final class ClientSyncStatusUpdate implements Callable {
  /**
   * Bound as argument 1, the CASE match value: only rows currently holding this status are
   * changed.
   */
  public final SyncStatus2 syncingStatus = SyncStatus2.Syncing;

  /**
   * Bound as argument 2, the value written to rows whose status matched argument 1.
   */
  public final SyncStatus2 inSyncStatus = SyncStatus2.InSync;

  public final List<Client.ClientLocalId> rawIds;

  public final ClientDaoImpl dao;

  public ClientSyncStatusUpdate(ClientDaoImpl dao, List<Client.ClientLocalId> rawIds) {
    this.dao = dao;
    this.rawIds = rawIds;
  }

  @Override
  public final Object call() {
    M_2 parent = H0_2.c();
    M_2 span = null;
    if (parent != null) {
      span = parent.z("db.sql.room", "com.weltera.database.dao.ClientDao");
    }
    // The IN( is left open so the id list can follow; the closing parenthesis is appended after
    // w_2.b.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder("\n        UPDATE clients\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
    final int _inputSize = rawIds.size();
    w_2.b(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = dao.database.u(_sql);
    int _argIndex = 1;
    final ValueConverters converters = dao.converters;
    final String _tmp;
    _tmp = converters.enumName(syncingStatus);
    _stmt.D(_argIndex, _tmp);
    _argIndex = 2;
    final ValueConverters converters_1 = dao.converters;
    final String _tmp_1;
    _tmp_1 = converters_1.enumName(inSyncStatus);
    _stmt.D(_argIndex, _tmp_1);
    // Ids bind from index 3 on, one each: with two ids, indexes 1 and 2 hold the status names and
    // indexes 3 and 4 hold the ids.
    _argIndex = 3;
    for (Client.ClientLocalId _item : rawIds) {
      final Long _tmp_2;
      _tmp_2 = converters.idValue(_item);
      // A null converted id takes the R0 branch instead of m0; either way _argIndex advances, so
      // later ids keep their positions.
      if (_tmp_2 == null) {
        _stmt.R0(_argIndex);
      } else {
        _stmt.m0(_argIndex, _tmp_2);
      }
      _argIndex++;
    }
    final o_2 roomDatabase = dao.database;
    roomDatabase.t();
    try {
      _stmt.J();
      // G() runs only after J() returns without throwing. On failure the catch tags the span and
      // rethrows, and the finally still calls B() and span.n().
      roomDatabase.G();
      if(span != null) {
        span.a(B1_2.OK);
      }
      return y_2.a;
    } catch (Exception exception) {
      if(span != null) {
        span.a(B1_2.INTERNAL_ERROR);
        span.i(exception);
      }
      throw exception;
    } finally {
      roomDatabase.B();
      if(span != null) {
        span.n();
      }
    }
  }
}
