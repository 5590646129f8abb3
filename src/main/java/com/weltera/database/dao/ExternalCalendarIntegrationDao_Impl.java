/*
 * Stores external calendar integrations, their calendars and the calendars' events in three Room
 * tables, and reads them back. Three insertion adapters bind entity fields into INSERT OR IGNORE
 * statements. Four shared statements either empty a table or flip one calendar's selection, and
 * cursor readers turn rows back into entities. Writes run through CoroutinesRoom.execute in their
 * own transaction, while the getAll methods return Flows that rerun their query whenever a watched
 * table changes. Selection changes set needsSync, which getUnsyncedCalendars and
 * unsyncedCalendarsCount read back.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseExternalCalendar;
import com.weltera.database.models.DatabaseExternalCalendarEvent;
import com.weltera.database.models.DatabaseExternalCalendarIntegration;
import com.weltera.database.models.projections.ExternalCalendarEventWithCalendarData;
import app.timeentry2.ExternalCalendar;
import app.timeentry2.ExternalCalendarEvent;
import app.timeentry2.ExternalCalendarIntegration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the external calendar tables of schema version 19. The interface's queries name
 * calendar_integration_table, calendar_table and calendar_event_table of another version; here
 * they run on external_calendar_integrations, external_calendars and external_calendar_events,
 * where serverId is the key, `selected` stands for IsSelected and `needsSync` marks a selection
 * change not yet sent (PendingSyncCalendarSelectionForId there).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalCalendarIntegrationDao_Impl implements ExternalCalendarIntegrationDao {
  // Owning database: every adapter, shared statement and query below is bound to it, and all
  // transactions are opened on it.
  private final RoomDatabase __db;

  // Binds serverId, email and provider in that column order; email and provider go through
  // bindString, not __bindNullable.
  private final EntityInsertionAdapter<DatabaseExternalCalendarIntegration> __insertionAdapterOfDatabaseExternalCalendarIntegration;

  // Calendar adapter with twelve placeholders: the two booleans are stored as 1 or 0, and the
  // three defaults and two colours may be NULL.
  private final EntityInsertionAdapter<DatabaseExternalCalendar> __insertionAdapterOfDatabaseExternalCalendar;

  // Event adapter: start and end times are stored as longs through the type converters, while
  // htmlLink and both colours may be NULL.
  private final EntityInsertionAdapter<DatabaseExternalCalendarEvent> __insertionAdapterOfDatabaseExternalCalendarEvent;

  // One converter instance serves event inserts and both event readers, so stored and read
  // timestamps go through the same mapping.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Shared statements are acquired per call by __executeShared and handed back afterwards; the
  // three clear statements take no argument.
  private final SharedSQLiteStatement __preparedStmtOfClearIntegrations;

  private final SharedSQLiteStatement __preparedStmtOfClearCalendars;

  // Takes the calendar serverId as its only parameter.
  private final SharedSQLiteStatement __preparedStmtOfToggleCalendarSelection;

  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  // Only builds the adapter and statement holders; each SQL statement is compiled from createQuery
  // when it is first acquired.
  public ExternalCalendarIntegrationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseExternalCalendarIntegration = new EntityInsertionAdapter<DatabaseExternalCalendarIntegration>(__db) {
      @Override
      public String createQuery() {
        // On a key or unique conflict the new row is skipped, so the stored email and provider are
        // kept rather than overwritten or merged.
        return "INSERT OR IGNORE INTO `external_calendar_integrations` (`serverId`,`email`,`provider`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseExternalCalendarIntegration value) {
        // Each ServerId wrapper is unwrapped to its long; placeholders are 1-based and must follow
        // the column list above.
        stmt.bindLong(1, value.getServerId().getValue());
        stmt.bindString(2, value.getEmail());
        stmt.bindString(3, value.getProvider());
      }
    };
    this.__insertionAdapterOfDatabaseExternalCalendar = new EntityInsertionAdapter<DatabaseExternalCalendar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `external_calendars` (`serverId`,`calendarIntegrationId`,`externalId`,`name`,`selected`,`remindTracking`,`defaultWorkspaceId`,`defaultProjectId`,`defaultPlannedTaskId`,`foregroundColor`,`backgroundColor`,`needsSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseExternalCalendar value) {
        stmt.bindLong(1, value.getServerId().getValue());
        stmt.bindLong(2, value.getCalendarIntegrationId().getValue());
        stmt.bindString(3, value.getExternalId());
        stmt.bindString(4, value.getName());
        // true binds 1 and false binds 0; the reader treats any non-zero value as true, so a
        // stored 2 would also read back as selected.
        stmt.bindLong(5, value.getSelected() ? 1 : 0);
        stmt.bindLong(6, value.getRemindTracking() ? 1 : 0);
        // A calendar with no default workspace binds SQL NULL at index 7 instead of a number.
        __bindNullable(stmt, 7, value.getDefaultWorkspaceId());
        __bindNullable(stmt, 8, value.getDefaultProjectId());
        __bindNullable(stmt, 9, value.getDefaultPlannedTaskId());
        __bindNullable(stmt, 10, value.getForegroundColor());
        __bindNullable(stmt, 11, value.getBackgroundColor());
        // needsSync is stored as the caller set it; only the toggle statement sets it to 1 by
        // itself.
        stmt.bindLong(12, value.getNeedsSync() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfDatabaseExternalCalendarEvent = new EntityInsertionAdapter<DatabaseExternalCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `external_calendar_events` (`serverId`,`calendarId`,`externalId`,`htmlLink`,`iCalUid`,`title`,`startTime`,`endTime`,`foregroundColor`,`backgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseExternalCalendarEvent value) {
        stmt.bindLong(1, value.getServerId().getValue());
        stmt.bindLong(2, value.getCalendarId().getValue());
        stmt.bindString(3, value.getExternalId());
        __bindNullable(stmt, 4, value.getHtmlLink());
        // iCalUid and title use bindString, unlike htmlLink at index 4, which may be NULL.
        stmt.bindString(5, value.getICalUid());
        stmt.bindString(6, value.getTitle());
        // Both times go through toTimestamp here and fromTimestamp in the readers, so the two
        // conversions must stay inverse to each other.
        stmt.bindLong(7, __togglTypeConverters.toTimestamp(value.getStartTime()));
        stmt.bindLong(8, __togglTypeConverters.toTimestamp(value.getEndTime()));
        __bindNullable(stmt, 9, value.getForegroundColor());
        __bindNullable(stmt, 10, value.getBackgroundColor());
      }
    };
    this.__preparedStmtOfClearIntegrations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, since there is no WHERE clause.
        return "DELETE FROM external_calendar_integrations";
      }
    };
    this.__preparedStmtOfClearCalendars = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM external_calendars";
      }
    };
    this.__preparedStmtOfToggleCalendarSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT turns selected 1 into 0 and 0 into 1 in one statement. Two calls restore the old
        // selection but leave needsSync at 1. An unknown serverId updates no row and raises no
        // error.
        return "UPDATE external_calendars SET selected = NOT selected, needsSync = 1 WHERE serverId = ?";
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM external_calendar_events";
      }
    };
  }

  // The overload is picked by the static type of value, choosing bindLong or bindString; null
  // binds SQL NULL at the given 1-based index.
  private static void __bindNullable(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void __bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // isNull is checked first, so a NULL column yields null rather than the cursor's default value.
  private static String __getNullableString(Cursor _cursor, int index) {
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  private static Long __getNullableLong(Cursor _cursor, int index) {
    return _cursor.isNull(index) ? null : _cursor.getLong(index);
  }

  // Looks every column up by name, so any SELECT * on external_calendars maps correctly whatever
  // the column order; a missing column makes CursorUtil throw.
  private DatabaseExternalCalendar __entityCursorConverter_comWelteraDatabaseModelsDatabaseExternalCalendar(Cursor _cursor) {
    return new DatabaseExternalCalendar(
        new ExternalCalendar.ServerId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId"))),
        new ExternalCalendarIntegration.ServerId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationId"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "externalId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "selected")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "remindTracking")) != 0,
        __getNullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId")),
        __getNullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId")),
        __getNullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPlannedTaskId")),
        __getNullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundColor")),
        __getNullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "needsSync")) != 0);
  }

  // Maps every row into a list sized from the cursor count; the list is empty when nothing
  // matches. The cursor is always closed. The statement is released only on request, because
  // one-shot queries own it while Flow queries reuse it on each rerun.
  private List<DatabaseExternalCalendar> __readCalendars(RoomSQLiteQuery _statement, boolean _releaseStatement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DatabaseExternalCalendar> _result = new ArrayList<DatabaseExternalCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comWelteraDatabaseModelsDatabaseExternalCalendar(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      if (_releaseStatement) {
        _statement.release();
      }
    }
  }

  // Runs one shared statement in its own transaction and returns Unit for the coroutine. A null
  // _arg leaves parameter 1 unbound, which the clear statements need; the toggle passes the
  // serverId.
  private Unit __executeShared(SharedSQLiteStatement _shared, Long _arg) {
    final SupportSQLiteStatement _stmt = _shared.acquire();
    if (_arg != null) {
      _stmt.bindLong(1, _arg);
    }
    // endTransaction commits only if setTransactionSuccessful ran first, so a failing update rolls
    // back; the statement is handed back in every case.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  // Common insert path for the three insertRaw methods: runs the adapter as a write in a
  // transaction and resumes the caller with the returned row id.
  private <T> Object __insert(final EntityInsertionAdapter<T> _adapter, final T _entity,
      final Continuation<? super Long> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // IGNORE: a row whose key is already stored is skipped and -1 is returned.
          final Long _result = _adapter.insertAndReturnId(_entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  @Override
  public Object clearIntegrations(final Continuation<? super Unit> arg0) {
    // The true flag runs the callable as a write, inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        return __executeShared(__preparedStmtOfClearIntegrations, null);
      }
    }, arg0);
  }

  @Override
  public Object insertRawIntegration(final DatabaseExternalCalendarIntegration integration,
      final Continuation<? super Long> arg1) {
    // Resumes with the row id, or -1 when the integration is ignored.
    return __insert(__insertionAdapterOfDatabaseExternalCalendarIntegration, integration, arg1);
  }

  @Override
  public Flow<List<DatabaseExternalCalendarIntegration>> getAllIntegrations() {
    // Acquired once for the Flow and reused on every rerun; finalize releases it when the callable
    // is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM external_calendar_integrations", 0);
    // Re-queries whenever external_calendar_integrations changes; no transaction is opened because
    // only one table is read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"external_calendar_integrations"}, new Callable<List<DatabaseExternalCalendarIntegration>>() {
      @Override
      public List<DatabaseExternalCalendarIntegration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved once per run, before the loop, and then read for each row.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final List<DatabaseExternalCalendarIntegration> _result = new ArrayList<DatabaseExternalCalendarIntegration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new DatabaseExternalCalendarIntegration(
                new ExternalCalendarIntegration.ServerId(_cursor.getLong(_cursorIndexOfServerId)),
                _cursor.getString(_cursorIndexOfEmail),
                _cursor.getString(_cursorIndexOfProvider)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object clearCalendars(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        return __executeShared(__preparedStmtOfClearCalendars, null);
      }
    }, arg0);
  }

  @Override
  public Object insertRawCalendar(final DatabaseExternalCalendar calendar, final Continuation<? super Long> arg1) {
    return __insert(__insertionAdapterOfDatabaseExternalCalendar, calendar, arg1);
  }

  @Override
  public Object getUnsyncedCalendars(final Continuation<? super List<DatabaseExternalCalendar>> arg0) {
    // Matches calendars whose selection was toggled, or that were inserted with needsSync already
    // set.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM external_calendars WHERE needsSync = 1", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseExternalCalendar>>() {
      @Override
      public List<DatabaseExternalCalendar> call() throws Exception {
        // true: this query runs only once, so the reader releases the statement after use.
        return __readCalendars(_statement, true);
      }
    }, arg0);
  }

  @Override
  public Object unsyncedCalendarsCount(final Continuation<? super Integer> arg0) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM external_calendars WHERE needsSync = 1", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) always returns one row, so an empty table gives 0 from that row; the 0
          // fallback covers only a cursor with no rows.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Flow<List<DatabaseExternalCalendar>> getAllCalendars() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM external_calendars", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"external_calendars"}, new Callable<List<DatabaseExternalCalendar>>() {
      @Override
      public List<DatabaseExternalCalendar> call() throws Exception {
        // false: the Flow reruns this callable, so the statement stays acquired until finalize.
        return __readCalendars(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object toggleCalendarSelection(final ExternalCalendar.ServerId calendarId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binds the ServerId's long value as parameter 1 of the UPDATE.
        return __executeShared(__preparedStmtOfToggleCalendarSelection, calendarId.getValue());
      }
    }, arg1);
  }

  @Override
  public Object clearEvents(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Clears events only; their calendars stay stored.
        return __executeShared(__preparedStmtOfClearEvents, null);
      }
    }, arg0);
  }

  @Override
  public Object insertRawEvent(final DatabaseExternalCalendarEvent event, final Continuation<? super Long> arg1) {
    // Skipped duplicates resume with -1, the same as for the other inserts.
    return __insert(__insertionAdapterOfDatabaseExternalCalendarEvent, event, arg1);
  }

  @Override
  public Flow<List<DatabaseExternalCalendarEvent>> getAllEvents() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM external_calendar_events", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"external_calendar_events"}, new Callable<List<DatabaseExternalCalendarEvent>>() {
      @Override
      public List<DatabaseExternalCalendarEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DatabaseExternalCalendarEvent> _result = new ArrayList<DatabaseExternalCalendarEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are again looked up by name for each row; startTime and endTime are turned
            // back from longs by fromTimestamp.
            _result.add(new DatabaseExternalCalendarEvent(
                new ExternalCalendarEvent.ServerId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId"))),
                new ExternalCalendar.ServerId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId"))),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "externalId")),
                __getNullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "htmlLink")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iCalUid")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                __togglTypeConverters.fromTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTime"))),
                __togglTypeConverters.fromTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "endTime"))),
                __getNullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundColor")),
                __getNullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor"))));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ExternalCalendarEventWithCalendarData>> getAllEventsWithCalendarDataFromSelectedCalendars() {
    // The inner join drops events whose calendar is missing; the colour shown is the calendar's.
    final String _sql = "SELECT evt.serverId AS serverId, evt.externalId AS externalId, evt.title AS title,"
        + " evt.startTime AS startTime, evt.endTime AS endTime, cal.backgroundColor AS backgroundColor,"
        + " cal.name AS calendarName, cal.serverId AS calendarId"
        + " FROM external_calendar_events AS evt"
        + " INNER JOIN external_calendars AS cal ON evt.calendarId = cal.serverId"
        + " WHERE cal.selected = 1 ORDER BY evt.startTime";
    // No parameters, so count 0; the Flow keeps this statement until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables, so toggling a calendar or renaming it also reruns the query. The
    // transaction reads both tables as one snapshot.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"external_calendar_events", "external_calendars"}, new Callable<List<ExternalCalendarEventWithCalendarData>>() {
      @Override
      public List<ExternalCalendarEventWithCalendarData> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<ExternalCalendarEventWithCalendarData> _result = new ArrayList<ExternalCalendarEventWithCalendarData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Columns are read by position and must match the SELECT order. 0 is the event
              // serverId, 3 and 4 are the times and 5 is the calendar's nullable backgroundColor.
              // 6 is calendarName and 7 is calendarId. A calendar with selected 0 keeps its events
              // stored but contributes none here until it is toggled to 1.
              _result.add(new ExternalCalendarEventWithCalendarData(
                  new ExternalCalendarEvent.ServerId(_cursor.getLong(0)),
                  _cursor.getString(1),
                  _cursor.getString(2),
                  __togglTypeConverters.fromTimestamp(_cursor.getLong(3)),
                  __togglTypeConverters.fromTimestamp(_cursor.getLong(4)),
                  __getNullableString(_cursor, 5),
                  _cursor.getString(6),
                  new ExternalCalendar.ServerId(_cursor.getLong(7))));
            }
            // Marks the transaction as successful only after every row is mapped; an exception
            // during mapping skips this line.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertIntegration(final DatabaseExternalCalendarIntegration integration,
      final Continuation<? super ExternalCalendarIntegration.LocalId> arg1) {
    // Passes this instance to the interface's default implementation, which produces the LocalId
    // result.
    return ExternalCalendarIntegrationDao.DefaultImpls.insertIntegration(ExternalCalendarIntegrationDao_Impl.this, integration, arg1);
  }

  @Override
  public Object insertCalendar(final DatabaseExternalCalendar calendar,
      final Continuation<? super ExternalCalendar.LocalId> arg1) {
    // Same delegation for calendars; the LocalId is built in DefaultImpls.
    return ExternalCalendarIntegrationDao.DefaultImpls.insertCalendar(ExternalCalendarIntegrationDao_Impl.this, calendar, arg1);
  }

  @Override
  public Object insertEvent(final DatabaseExternalCalendarEvent event,
      final Continuation<? super ExternalCalendarEvent.LocalId> arg1) {
    // Same delegation for events, passing this instance and the event.
    return ExternalCalendarIntegrationDao.DefaultImpls.insertEvent(ExternalCalendarIntegrationDao_Impl.this, event, arg1);
  }
}
