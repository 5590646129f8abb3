/*
 * Moves the tags whose rawId is in ids from the Syncing to the InSync status in one UPDATE,
 * leaving any row whose syncStatus holds another value untouched. Both statuses are fixed in the
 * constructor. The SQL is built on every call with an IN list driven by ids.size(), and every
 * value is bound before t(), so only J() and G() run inside the t()/B() bracket. The call returns
 * Ng.y_2.a and is traced in a child Sentry span when Sentry.c() returns a parent.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Tag;
import app.ui2.StringUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class TagSyncStatusUpdateCallable implements Callable {
  public final TagDaoImpl database;
  public final List ids;

  public final SyncStatus2 syncingStatus;

  public final SyncStatus2 inSyncStatus;

  public TagSyncStatusUpdateCallable(TagDaoImpl database, List ids) {
    this.database = database;
    this.ids = ids;
    this.syncingStatus = SyncStatus2.Syncing;
    this.inSyncStatus = SyncStatus2.InSync;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object call() {
    ISpan sentrySpan = Sentry.c();
    ISpan _sentrySpan;
    if(sentrySpan != null) {
      _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.TagDao");
    } else {
      _sentrySpan = null;
    }
    // The CASE keeps the update conditional: a listed tag that is already InSync, or in any state
    // other than Syncing, keeps its value.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder("\n        UPDATE tags\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
    final int _inputSize = ids.size();
    q8.w_2.b(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final i5.f_2 _stmt = database.database.u(_sql);
    database.converters.getClass();
    int _argIndex = 1;
    final String _tmpEnumName = ValueConverters.enumName(syncingStatus);
    _stmt.D(_argIndex, _tmpEnumName);
    _argIndex = 2;
    final String _tmpEnumName_1 = ValueConverters.enumName(inSyncStatus);
    _stmt.D(_argIndex, _tmpEnumName_1);
    // Id binding starts at 3, after the two status strings, so two ids occupy indexes 3 and 4.
    _argIndex = 3;
    for(Tag.LocalId _item : (List<Tag.LocalId>) ids) {
      final Long _tmpIdValue = ValueConverters.idValue(_item);
      if(_tmpIdValue == null) {
        _stmt.R0(_argIndex);
      } else {
        _stmt.m0(_argIndex, _tmpIdValue);
      }
      _argIndex++;
    }
    database.database.t();
    try {
      _stmt.J();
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
