/*
 * Reads omission-suggestion rows from the prepared query into a list of
 * DatabaseOmissionSuggestionResponse, one per cursor row, in cursor order. Column positions are
 * resolved once by name. For each row, startTime and duration are converted and must be non-null,
 * and wasAccepted is turned from an integer into a boolean. Unlike the time-entry read, no
 * t()/G()/B() calls wrap this query. The cursor is closed on both paths, and the span, when a
 * parent exists, ends with OK on success or with INTERNAL_ERROR plus the exception on failure.
 */
package app.database.dao;

import android.database.Cursor;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.model.DatabaseOmissionSuggestionResponse;
import d5.o_2;
import d5.s_2;
import f5.a_2;
import f5.b_2;
import io.sentry.B1_2;
import io.sentry.H0_2;
import io.sentry.M_2;

public final class OmissionSuggestionQuery implements Callable {
  public final s_2 query;

  public final OmissionSuggestionDaoImpl dao;

  /**
   * call() itself never calls p(); it runs only when this object is finalized.
   */
  @Override
  public final void finalize() {
    this.query.p();
  }

  public OmissionSuggestionQuery(OmissionSuggestionDaoImpl dao, s_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    M_2 parent = H0_2.c();
    M_2 span = null;
    if (parent != null) {
      span = parent.z("db.sql.room", "com.weltera.database.dao.OmissionSuggestionDao");
    }
    final o_2 roomDatabase = dao.database;
    final ValueConverters converters = dao.converters;
    final Cursor cursor = b_2.c(roomDatabase, query, false);
    final List<DatabaseOmissionSuggestionResponse> _result;
    try {
      try {
        final int _cursorIndexOfId = a_2.b(cursor, "id");
        final int _cursorIndexOfStartTime = a_2.b(cursor, "startTime");
        final int _cursorIndexOfDuration = a_2.b(cursor, "duration");
        final int _cursorIndexOfSourceEventText = a_2.b(cursor, "sourceEventText");
        final int _cursorIndexOfWasAccepted = a_2.b(cursor, "wasAccepted");
        // getCount() only sizes the list; a cursor with no rows gives an empty list, not null.
        _result = new ArrayList<DatabaseOmissionSuggestionResponse>(cursor.getCount());
        while (cursor.moveToNext()) {
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final OffsetDateTime _tmpStartTime;
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfStartTime);
          }
          final OffsetDateTime _tmp_2;
          _tmp_2 = converters.toOffsetDateTime(_tmp_1);
          // If startTime converts to null, this throws, which discards every row read so far and
          // sends control through both catch blocks.
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
          } else {
            _tmpStartTime = _tmp_2;
          }
          final Duration _tmpDuration;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfDuration)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfDuration);
          }
          _tmpDuration = converters.toDuration(_tmp_3);
          // Same rule as startTime: a duration that converts to null aborts the whole read.
          if (_tmpDuration == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
          }
          final String _tmpSourceEventText;
          _tmpSourceEventText = cursor.getString(_cursorIndexOfSourceEventText);
          final boolean _tmpWasAccepted;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfWasAccepted);
          // Any nonzero stored value, for example 1 or 2, reads as true; only 0 reads as false.
          _tmpWasAccepted = _tmp_4 != 0;
          final DatabaseOmissionSuggestionResponse _item = new DatabaseOmissionSuggestionResponse(_tmpId,_tmpStartTime,_tmpDuration,_tmpSourceEventText,_tmpWasAccepted);
          _result.add(_item);
        }
      } catch (Exception exception) {
        // This inner catch only tags the span; the outer catch then closes the cursor and calls
        // span.n(), so the error is recorded before the span ends.
        if(span != null) {
          span.a(B1_2.INTERNAL_ERROR);
          span.i(exception);
        }
        throw exception;
      }
    } catch (Throwable throwable) {
      cursor.close();
      if(span != null) {
        span.n();
      }
      throw throwable;
    }
    cursor.close();
    // On success the span is finished together with its OK status.
    if(span != null) {
      span.j(B1_2.OK);
    }
    return _result;
  }
}
