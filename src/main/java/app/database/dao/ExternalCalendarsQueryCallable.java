/*
 * Reads every row of the given query from the external calendar integration DAO's database into a
 * list of DatabaseExternalCalendar, converting each column into its typed field. The read runs
 * between database.t() and database.B(), and G() is called only after the list is complete. The
 * work is traced in a child Sentry span when Sentry.c() returns a parent. The cursor is closed and
 * query.p() called in an inner finally, before the outer finally calls B() and ends the span with
 * n(). A NULL server id or integration id aborts the whole read with IllegalStateException.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseExternalCalendar;
import app.sync.SyncStatus2;
import app.timeentry2.ExternalCalendar;
import app.timeentry2.ExternalCalendarIntegration;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExternalCalendarsQueryCallable implements Callable {
  public final ExternalCalendarIntegrationDaoImpl database;
  public final d5.s_2 query;

  public ExternalCalendarsQueryCallable(ExternalCalendarIntegrationDaoImpl database,
      d5.s_2 query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public Object call() {
    ISpan sentrySpan = Sentry.c();
    ISpan _sentrySpan;
    if(sentrySpan != null) {
      _sentrySpan = sentrySpan.startChild("db.sql.room","com.weltera.database.dao.ExternalCalendarIntegrationDao");
    } else {
      _sentrySpan = null;
    }
    // t() comes before the cursor is opened, so opening it and every row read sit inside the
    // t()/B() bracket, and B() runs even when opening the cursor throws.
    database.database.t();
    try {
      final Cursor _cursor = f5.b_2.c(database.database, query, false);
      try {
        // Column positions are looked up once by name before the loop and then used as plain
        // indices on each row. The list is presized to the cursor's row count, so an empty cursor
        // yields an empty list.
        final int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
        final int _cursorIndexOfCalendarIntegrationId = f5.a_2.b(_cursor, "calendarIntegrationId");
        final int _cursorIndexOfExternalId = f5.a_2.b(_cursor, "externalId");
        final int _cursorIndexOfName = f5.a_2.b(_cursor, "name");
        final int _cursorIndexOfSelected = f5.a_2.b(_cursor, "selected");
        final int _cursorIndexOfRemindTracking = f5.a_2.b(_cursor, "remindTracking");
        final int _cursorIndexOfDefaultWorkspaceId = f5.a_2.b(_cursor, "defaultWorkspaceId");
        final int _cursorIndexOfDefaultProjectId = f5.a_2.b(_cursor, "defaultProjectId");
        final int _cursorIndexOfDefaultPlannedTaskId = f5.a_2.b(_cursor, "defaultPlannedTaskId");
        final int _cursorIndexOfForegroundColor = f5.a_2.b(_cursor, "foregroundColor");
        final int _cursorIndexOfBackgroundColor = f5.a_2.b(_cursor, "backgroundColor");
        final int _cursorIndexOfSyncStatus = f5.a_2.b(_cursor, "syncStatus");
        final List<DatabaseExternalCalendar> _result = new ArrayList<>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExternalCalendar.ServerId _tmpServerId;
          final Long _tmpServerId_1;
          // serverId is read as a nullable Long and wrapped in ExternalCalendar.ServerId. A SQL
          // NULL leaves it null, and the check below then throws, so one bad row fails the whole
          // query instead of being skipped.
          if(_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId_1 = null;
          } else {
            _tmpServerId_1 = _cursor.getLong(_cursorIndexOfServerId);
          }
          database.converters.getClass();
          if(_tmpServerId_1 != null) {
            final long number_1 = _tmpServerId_1;
            _tmpServerId = new ExternalCalendar.ServerId(number_1);
          } else {
            _tmpServerId = null;
          }
          if(_tmpServerId == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendar.ServerId', but it was NULL.");
          }
          final ExternalCalendarIntegration.ServerId _tmpCalendarIntegrationId;
          final Long _tmpCalendarIntegrationId_1;
          // calendarIntegrationId takes the same path: a stored 42 becomes
          // ExternalCalendarIntegration.ServerId(42), and a NULL throws IllegalStateException.
          if(_cursor.isNull(_cursorIndexOfCalendarIntegrationId)) {
            _tmpCalendarIntegrationId_1 = null;
          } else {
            _tmpCalendarIntegrationId_1 = _cursor.getLong(_cursorIndexOfCalendarIntegrationId);
          }
          if(_tmpCalendarIntegrationId_1 != null) {
            final long number_2 = _tmpCalendarIntegrationId_1;
            _tmpCalendarIntegrationId = new ExternalCalendarIntegration.ServerId(number_2);
          } else {
            _tmpCalendarIntegrationId = null;
          }
          if(_tmpCalendarIntegrationId == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.ExternalCalendarIntegration.ServerId', but it was NULL.");
          }
          final String _tmpExternalId;
          // externalId and name are read with no isNull check, unlike the optional columns further
          // down.
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpSelected;
          final int _tmp;
          // Booleans are stored as integers: 0 reads as false, and any other value, such as 1 or
          // 2, reads as true.
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp != 0;
          final boolean _tmpRemindTracking;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfRemindTracking);
          _tmpRemindTracking = _tmp_1 != 0;
          final Long _tmpDefaultWorkspaceId;
          // The default workspace, project and planned task ids and both colours are optional: a
          // SQL NULL becomes a null field rather than 0 or an empty string.
          if(_cursor.isNull(_cursorIndexOfDefaultWorkspaceId)) {
            _tmpDefaultWorkspaceId = null;
          } else {
            _tmpDefaultWorkspaceId = _cursor.getLong(_cursorIndexOfDefaultWorkspaceId);
          }
          final Long _tmpDefaultProjectId;
          if(_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
            _tmpDefaultProjectId = null;
          } else {
            _tmpDefaultProjectId = _cursor.getLong(_cursorIndexOfDefaultProjectId);
          }
          final Long _tmpDefaultPlannedTaskId;
          if(_cursor.isNull(_cursorIndexOfDefaultPlannedTaskId)) {
            _tmpDefaultPlannedTaskId = null;
          } else {
            _tmpDefaultPlannedTaskId = _cursor.getLong(_cursorIndexOfDefaultPlannedTaskId);
          }
          final String _tmpForegroundColor;
          if(_cursor.isNull(_cursorIndexOfForegroundColor)) {
            _tmpForegroundColor = null;
          } else {
            _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
          }
          final String _tmpBackgroundColor;
          if(_cursor.isNull(_cursorIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null;
          } else {
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
          }
          final SyncStatus2 _tmpSyncStatus;
          final String _tmpSyncStatusString;
          // syncStatus is read as text and mapped to SyncStatus2 by
          // ValueConverters.parseSyncStatus.
          _tmpSyncStatusString = _cursor.getString(_cursorIndexOfSyncStatus);
          _tmpSyncStatus = ValueConverters.parseSyncStatus(_tmpSyncStatusString);
          final DatabaseExternalCalendar _item = new DatabaseExternalCalendar(_tmpServerId, _tmpCalendarIntegrationId, _tmpExternalId, _tmpName, _tmpSelected, _tmpRemindTracking, _tmpDefaultWorkspaceId, _tmpDefaultProjectId, _tmpDefaultPlannedTaskId, _tmpForegroundColor, _tmpBackgroundColor, _tmpSyncStatus);
          _result.add(_item);
        }
        // G() is reached only after every row has been converted, so an exception in any row skips
        // it and goes to the catch and the finally blocks.
        database.database.G();
        if(_sentrySpan != null) {
          _sentrySpan.a(SpanStatus.OK);
        }
        return _result;
      } finally {
        _cursor.close();
        query.p();
      }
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
