/*
 * Builds and runs one UPDATE over the tags whose rawId is in ids. It rewrites name_status and
 * workspaceId_status only where each currently matches the bound WHEN value and leaves other
 * values as they are. The SQL text is assembled on every call because the IN list depends on
 * ids.size(). The statement is obtained from database.database.u() and bound before t(), so only
 * J() and G() run inside the t()/B() bracket. The call returns Ng.y_2.a and is traced in a child
 * Sentry span when Sentry.c() returns a parent.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus;
import app.timeentry2.Tag;
import app.ui2.StringUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class TagStatusUpdateCallable implements Callable {
  public final TagDaoImpl database;
  public final List ids;

  public final SyncStatus nameStatus;

  public final SyncStatus workspaceIdStatus;

  public TagStatusUpdateCallable(TagDaoImpl database, List ids,
      SyncStatus nameStatus, SyncStatus workspaceIdStatus) {
    this.database = database;
    this.ids = ids;
    this.nameStatus = nameStatus;
    this.workspaceIdStatus = workspaceIdStatus;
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder("\n        UPDATE tags\n        SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n            workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END\n        WHERE rawId IN(");
    final int _inputSize = ids.size();
    q8.w_2.b(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final i5.f_2 _stmt = database.database.u(_sql);
    database.converters.getClass();
    // The four placeholders in the SET clause are bound by position, 1 to 4 in text order: the
    // first two with ValueConverters.statusName values and the last two with enum name() values.
    int _argIndex = 1;
    final String _tmpStatusName = ValueConverters.statusName(nameStatus);
    _stmt.D(_argIndex, _tmpStatusName);
    _argIndex = 2;
    final String _tmpStatusName_1 = ValueConverters.statusName(workspaceIdStatus);
    _stmt.D(_argIndex, _tmpStatusName_1);
    _argIndex = 3;
    final String _tmpName = nameStatus.name();
    _stmt.D(_argIndex, _tmpName);
    _argIndex = 4;
    final String _tmpName_1 = workspaceIdStatus.name();
    _stmt.D(_argIndex, _tmpName_1);
    // Ids bind from index 5 on, one index each, so three ids take indexes 5, 6 and 7.
    _argIndex = 5;
    for(Tag.LocalId _item : (List<Tag.LocalId>) ids) {
      final Long _tmpIdValue = ValueConverters.idValue(_item);
      // An id whose converted value is null goes to R0 at its index; any other id goes to m0 with
      // its long value.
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
