/*
 * Maps external calendar integrations, calendars and events between entity objects and three
 * SQLite tables through Room statement and query objects. The constructor builds four binding
 * adapters, three inserts and one update keyed on serverId, plus four shared statements: the
 * selection toggle and three table-wide deletes. The methods reuse these fields for the life of
 * the DAO. Each hand-written write passes a Callable to k_2.d that opens an optional Sentry child
 * span, runs its statement between the database's t() and G(), and always reaches B() and the
 * span's n(). Reads build a RoomSQLiteQuery and hand it with a callable to k_2.e or k_2.c.
 * Toggling a calendar sets syncStatus to 'SyncNeeded', the value both unsynced queries filter on.
 */
package app.database.dao;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import Bc.DatabaseExternalCalendar;
import Bc.DatabaseExternalCalendarEvent;
import Bc.DatabaseExternalCalendarIntegration;
import K0.k_2;
import Ld.ExternalCalendarIntegrationGetCallable2;
import Ng.Unit;
import Od.ExternalCalendarGetCallable2;
import Rg.Continuation;
import Zc.ExternalCalendar;
import Zc.ExternalCalendarEvent;
import Zc.ExternalCalendarIntegration;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import d5.h_2;
import d5.q_2;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import repository.GetUnsyncedCalendarsContinuation;
import repository.HasUnsyncedCalendarsContinuation;
import app.db.migrations.ValueConverters;
import xi.n0_2;

public final class ExternalCalendarIntegrationDaoImpl implements ExternalCalendarIntegrationDao {
    public final ValueConverters converters = new ValueConverters();
    /**
     * Every adapter and shared statement below is built against this one database, and each write
     * method calls t(), G() and B() on it.
     */
    public final RoomDatabase database;
    /**
     * The three delete statements and toggleSelectionStatement are created once in the constructor
     * and reused on every call of their method, so their SQL text is fixed for the DAO's lifetime.
     */
    public final DeleteCalendarsStatement deleteCalendarsStatement;
    public final DeleteEventsStatement deleteEventsStatement;
    public final DeleteIntegrationsStatement deleteIntegrationsStatement;
    /**
     * Each binding adapter pairs the SQL string from b() with a d() that writes one entity's
     * fields into the numbered ? slots, in the same order as the column list in that string.
     */
    public final h_2 insertIntegrationAdapter;
    public final h_2 insertCalendarAdapter;
    public final h_2 insertEventAdapter;
    public final h_2 updateCalendarAdapter;
    public final ToggleSelectionStatement toggleSelectionStatement;

    public ExternalCalendarIntegrationDaoImpl(RoomDatabase database) {
        this.database = database;
        // Slot numbers follow the INSERT's column order: serverId is 1, email is 2, provider is 3.
        this.insertIntegrationAdapter = new h_2(database, 1) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `external_calendar_integrations` (`serverId`,`email`,`provider`) VALUES (?,?,?)";
            }

            @Override
            public void d(SupportSQLiteStatement statement, Object item) {
                DatabaseExternalCalendarIntegration entity = (DatabaseExternalCalendarIntegration) item;
                // serverId is a wrapper type that ValueConverters.g turns into a Long; a null
                // result takes the R0 branch, anything else the m0 branch with the raw long. Every
                // converted id below repeats this pattern.
                Long serverId = ValueConverters.g(entity.getServerId());
                if (serverId == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, serverId.longValue());
                }
                // email and provider go to D with no null check, unlike the optional columns in
                // the calendar and event binders.
                statement.D(2, entity.getEmail());
                statement.D(3, entity.getProvider());
            }
        };
        this.insertCalendarAdapter = new h_2(database, 1) {
            @Override
            public String b() {
                // Twelve columns and twelve ? slots; a new column has to be added to this string
                // and to d() together, or every later slot number shifts.
                return "INSERT OR ABORT INTO `external_calendars` (`serverId`,`calendarIntegrationId`,`externalId`,`name`,`selected`,`remindTracking`,`defaultWorkspaceId`,`defaultProjectId`,`defaultPlannedTaskId`,`foregroundColor`,`backgroundColor`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(SupportSQLiteStatement statement, Object item) {
                DatabaseExternalCalendar entity = (DatabaseExternalCalendar) item;
                Long serverId = ValueConverters.g(entity.getServerId());
                if (serverId == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, serverId.longValue());
                }
                // calendarIntegrationId links the calendar to its integration row and goes through
                // the same converter as serverId.
                Long calendarIntegrationId = ValueConverters.g(entity.getCalendarIntegrationId());
                if (calendarIntegrationId == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, calendarIntegrationId.longValue());
                }
                statement.D(3, entity.getExternalId());
                statement.D(4, entity.getName());
                // Booleans are stored as integers, true as 1 and false as 0, which is what
                // toggleSelection's NOT selected and observeEvents' selected = 1 depend on.
                statement.m0(5, entity.getSelected() ? 1L : 0L);
                statement.m0(6, entity.getRemindTracking() ? 1L : 0L);
                // The three default ids are plain nullable Longs, so they skip the converter and
                // are checked for null directly.
                if (entity.getDefaultWorkspaceId() == null) {
                    statement.R0(7);
                } else {
                    statement.m0(7, entity.getDefaultWorkspaceId().longValue());
                }
                if (entity.getDefaultProjectId() == null) {
                    statement.R0(8);
                } else {
                    statement.m0(8, entity.getDefaultProjectId().longValue());
                }
                if (entity.getDefaultPlannedTaskId() == null) {
                    statement.R0(9);
                } else {
                    statement.m0(9, entity.getDefaultPlannedTaskId().longValue());
                }
                // Colors are optional text: null takes R0, otherwise the string goes through D.
                if (entity.getForegroundColor() == null) {
                    statement.R0(10);
                } else {
                    statement.D(10, entity.getForegroundColor());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.R0(11);
                } else {
                    statement.D(11, entity.getBackgroundColor());
                }
                // ValueConverters.a turns syncStatus into text; the SQL in this class compares
                // that column with the literal 'SyncNeeded', so the converter's text for that
                // state has to match this spelling.
                statement.D(12, ValueConverters.a(entity.getSyncStatus()));
            }
        };
        this.insertEventAdapter = new h_2(database, 1) {
            @Override
            public String b() {
                // Ten columns: the two converted ids in slots 1 and 2, then externalId, htmlLink,
                // iCalUid, title, the two times and the two colors in slots 3 to 10.
                return "INSERT OR ABORT INTO `external_calendar_events` (`serverId`,`calendarId`,`externalId`,`htmlLink`,`iCalUid`,`title`,`startTime`,`endTime`,`foregroundColor`,`backgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(SupportSQLiteStatement statement, Object item) {
                DatabaseExternalCalendarEvent entity = (DatabaseExternalCalendarEvent) item;
                Long serverId = ValueConverters.g(entity.getServerId());
                if (serverId == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, serverId.longValue());
                }
                // calendarId stores the parent calendar's serverId value, the column observeEvents
                // joins on.
                Long calendarId = ValueConverters.g(entity.getCalendarId());
                if (calendarId == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, calendarId.longValue());
                }
                statement.D(3, entity.getExternalId());
                // htmlLink is the only optional text before the colors; iCalUid and title in slots
                // 5 and 6 are passed without a null check.
                if (entity.getHtmlLink() == null) {
                    statement.R0(4);
                } else {
                    statement.D(4, entity.getHtmlLink());
                }
                statement.D(5, entity.getICalUid());
                statement.D(6, entity.getTitle());
                // Start and end times are converted to a Long by ValueConverters.K, and a null
                // result takes R0 in slot 7 or 8.
                Long startTime = ValueConverters.K(entity.getStartTime());
                if (startTime == null) {
                    statement.R0(7);
                } else {
                    statement.m0(7, startTime.longValue());
                }
                Long endTime = ValueConverters.K(entity.getEndTime());
                if (endTime == null) {
                    statement.R0(8);
                } else {
                    statement.m0(8, endTime.longValue());
                }
                if (entity.getForegroundColor() == null) {
                    statement.R0(9);
                } else {
                    statement.D(9, entity.getForegroundColor());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.R0(10);
                } else {
                    statement.D(10, entity.getBackgroundColor());
                }
            }
        };
        // Unlike the three insert adapters this one is built with 0 as its second argument, and
        // only updateCalendarSyncState uses it.
        this.updateCalendarAdapter = new h_2(database, 0) {
            @Override
            public String b() {
                // Rewrites all twelve columns of the row whose serverId equals slot 13; because
                // slot 1 comes from the same serverId, a matched row keeps its key. If no row has
                // that serverId, nothing changes.
                return "UPDATE OR ABORT `external_calendars` SET `serverId` = ?,`calendarIntegrationId` = ?,`externalId` = ?,`name` = ?,`selected` = ?,`remindTracking` = ?,`defaultWorkspaceId` = ?,`defaultProjectId` = ?,`defaultPlannedTaskId` = ?,`foregroundColor` = ?,`backgroundColor` = ?,`syncStatus` = ? WHERE `serverId` = ?";
            }

            @Override
            public void d(SupportSQLiteStatement statement, Object item) {
                DatabaseExternalCalendar entity = (DatabaseExternalCalendar) item;
                // Slots 1 to 12 are bound exactly as in insertCalendarAdapter, so a change to one
                // binder has to be mirrored in the other.
                Long serverId = ValueConverters.g(entity.getServerId());
                if (serverId == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, serverId.longValue());
                }
                Long calendarIntegrationId = ValueConverters.g(entity.getCalendarIntegrationId());
                if (calendarIntegrationId == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, calendarIntegrationId.longValue());
                }
                statement.D(3, entity.getExternalId());
                statement.D(4, entity.getName());
                statement.m0(5, entity.getSelected() ? 1L : 0L);
                statement.m0(6, entity.getRemindTracking() ? 1L : 0L);
                if (entity.getDefaultWorkspaceId() == null) {
                    statement.R0(7);
                } else {
                    statement.m0(7, entity.getDefaultWorkspaceId().longValue());
                }
                if (entity.getDefaultProjectId() == null) {
                    statement.R0(8);
                } else {
                    statement.m0(8, entity.getDefaultProjectId().longValue());
                }
                if (entity.getDefaultPlannedTaskId() == null) {
                    statement.R0(9);
                } else {
                    statement.m0(9, entity.getDefaultPlannedTaskId().longValue());
                }
                if (entity.getForegroundColor() == null) {
                    statement.R0(10);
                } else {
                    statement.D(10, entity.getForegroundColor());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.R0(11);
                } else {
                    statement.D(11, entity.getBackgroundColor());
                }
                statement.D(12, ValueConverters.a(entity.getSyncStatus()));
                // Parameter 13 is the serverId of the WHERE clause
                Long whereServerId = ValueConverters.g(entity.getServerId());
                // Slot 13 is bound with the same null check as slot 1, so both slots always carry
                // the same value.
                if (whereServerId == null) {
                    statement.R0(13);
                } else {
                    statement.m0(13, whereServerId.longValue());
                }
            }
        };
        // toggleSelectionStatement is the only shared statement with a ? slot; the three delete
        // statements bind nothing.
        this.toggleSelectionStatement = new ToggleSelectionStatement(database);
        this.deleteEventsStatement = new DeleteEventsStatement(database);
        this.deleteCalendarsStatement = new DeleteCalendarsStatement(database);
        this.deleteIntegrationsStatement = new DeleteIntegrationsStatement(database);
    }

    @Override
    public Object deleteAllEvents(Continuation<? super Unit> continuation) {
        final ExternalCalendarIntegrationDaoImpl outerDao = this;
        return k_2.d(outerDao.database, new Callable() {
            @Override
            public Unit call() {
                // Sentry.c() may return null, in which case childSpan stays null and every span
                // call below is skipped.
                ISpan span = Sentry.c();
                ISpan childSpan = null;
                if (span != null) {
                    // The child span gets the operation string 'db.sql.room' and the DAO's
                    // qualified name as its description, the same pair every method here uses.
                    childSpan = span.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                }
                // The statement is taken from its shared holder before t() and handed back through
                // c() after the finally block.
                SupportSQLiteStatement statement = outerDao.deleteEventsStatement.a();
                RoomDatabase roomDatabase = outerDao.database;
                // t() runs before the try, so B() in finally is reached only after t() itself has
                // returned.
                roomDatabase.t();
                Unit unit;
                try {
                    // J() runs the DELETE, and with no WHERE clause it reaches every row of the
                    // table.
                    statement.J();
                    // G() is reached only when J() returns without throwing; an exception jumps
                    // straight to the catch and skips it.
                    roomDatabase.G();
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.OK);
                    }
                    unit = Unit.a;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.INTERNAL_ERROR);
                        childSpan.i(e);
                    }
                    throw e;
                } finally {
                    // B() and the span's n() run on every path, after success or failure.
                    roomDatabase.B();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
                outerDao.deleteEventsStatement.c(statement);
                // The method's only result is Unit.a, so callers get no count of deleted rows.
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteAllIntegrations(Continuation<? super Unit> continuation) {
        final ExternalCalendarIntegrationDaoImpl outerDao = this;
        return k_2.d(outerDao.database, new Callable() {
            @Override
            public Unit call() {
                ISpan span = Sentry.c();
                ISpan childSpan = null;
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                }
                SupportSQLiteStatement statement = outerDao.deleteIntegrationsStatement.a();
                RoomDatabase roomDatabase = outerDao.database;
                roomDatabase.t();
                Unit unit;
                try {
                    statement.J();
                    roomDatabase.G();
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.OK);
                    }
                    unit = Unit.a;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.INTERNAL_ERROR);
                        childSpan.i(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
                outerDao.deleteIntegrationsStatement.c(statement);
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object toggleSelection(ExternalCalendar.ServerId serverId, Continuation<? super Unit> continuation) {
        final ExternalCalendarIntegrationDaoImpl outerDao = this;
        return k_2.d(outerDao.database, new Callable() {
            @Override
            public Unit call() {
                ISpan span = Sentry.c();
                ISpan childSpan = null;
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                }
                SupportSQLiteStatement statement = outerDao.toggleSelectionStatement.a();
                // The serverId is converted and bound to slot 1 before t(), with the same null
                // check the adapters use.
                Long serverIdValue = ValueConverters.g(serverId);
                if (serverIdValue == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, serverIdValue.longValue());
                }
                RoomDatabase roomDatabase = outerDao.database;
                roomDatabase.t();
                Unit unit;
                try {
                    statement.J();
                    roomDatabase.G();
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.OK);
                    }
                    unit = Unit.a;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.INTERNAL_ERROR);
                        childSpan.i(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
                outerDao.toggleSelectionStatement.c(statement);
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteAllCalendars(Continuation<? super Unit> continuation) {
        final ExternalCalendarIntegrationDaoImpl outerDao = this;
        return k_2.d(outerDao.database, new Callable() {
            @Override
            public Unit call() {
                ISpan span = Sentry.c();
                ISpan childSpan = null;
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                }
                SupportSQLiteStatement statement = outerDao.deleteCalendarsStatement.a();
                RoomDatabase roomDatabase = outerDao.database;
                roomDatabase.t();
                Unit unit;
                try {
                    statement.J();
                    roomDatabase.G();
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.OK);
                    }
                    unit = Unit.a;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.INTERNAL_ERROR);
                        childSpan.i(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
                outerDao.deleteCalendarsStatement.c(statement);
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object countUnsyncedCalendars(HasUnsyncedCalendarsContinuation hasUnsyncedCalendarsContinuation) {
        // This status literal has to stay in step with ToggleSelectionStatement and with the text
        // ValueConverters.a writes for the sync status.
        RoomSQLiteQuery query = RoomSQLiteQuery.n(0, "SELECT count(*) FROM external_calendars WHERE syncStatus = 'SyncNeeded'");
        return k_2.e(this.database, false, new CancellationSignal(), new ExternalCalendarCountCallable2(this, query, 0), hasUnsyncedCalendarsContinuation);
    }

    @Override
    public n0_2 observeIntegrations() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(0, "SELECT * FROM external_calendar_integrations");
        Callable callable = new ExternalCalendarIntegrationListCallable2(this, query);
        return k_2.c(this.database, true, new String[]{"external_calendar_integrations"}, callable);
    }

    @Override
    public Object insertCalendar(DatabaseExternalCalendar calendar, InsertCalendarContinuation continuation) {
        return k_2.d(this.database, new ExternalCalendarInsertCallable2(this, calendar), continuation);
    }

    @Override
    public Object getUnsyncedCalendars(GetUnsyncedCalendarsContinuation getUnsyncedCalendarsContinuation) {
        // Same filter as countUnsyncedCalendars but selects whole rows; a calendar drops out of
        // this result only once a write such as updateCalendarSyncState stores a different
        // syncStatus.
        RoomSQLiteQuery query = RoomSQLiteQuery.n(0, "SELECT * FROM external_calendars WHERE syncStatus = 'SyncNeeded'");
        return k_2.e(this.database, true, new CancellationSignal(), new ExternalCalendarsQueryCallable2(this, query), getUnsyncedCalendarsContinuation);
    }

    @Override
    public n0_2 observeEvents() {
        // Joins each event to its calendar on calendarId = calendars.serverId and keeps only
        // events whose calendar has selected = 1; the inner join also drops an event whose
        // calendarId matches no calendar. The calendar's name is returned as calendarName.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(0, "\n       SELECT events.serverId,\n              events.externalId,\n              title,\n              startTime,\n              endTime,\n              events.backgroundColor,\n              name as calendarName,\n              calendarId\n       FROM external_calendar_events events\n       INNER JOIN external_calendars calendars on events.calendarId = calendars.serverId\n       WHERE calendars.selected = 1\n    ");
        Callable callable = new ExternalCalendarEventListCallable2(this, query);
        // The table array lists both tables the join reads, so a change to either tables' rows,
        // including a toggled selection, bears on this query's result.
        return k_2.c(this.database, true, new String[]{"external_calendar_events", "external_calendars"}, callable);
    }

    @Override
    public Object getCalendar(DatabaseExternalCalendar calendar, Continuation<? super ExternalCalendar.LocalId> continuation) {
        return q_2.a(this.database, new ExternalCalendarGetCallable2(this, 1, calendar), continuation);
    }

    @Override
    public Object insertEventRow(DatabaseExternalCalendarEvent event, InsertEventContinuation continuation) {
        // Passes this DAO and the event entity to ExternalCalendarEventInsertCallable2 and runs it
        // through k_2.d.
        return k_2.d(this.database, new ExternalCalendarEventInsertCallable2(this, event), continuation);
    }

    @Override
    public Object insertIntegrationRow(DatabaseExternalCalendarIntegration integration, InsertIntegrationContinuation continuation) {
        // Passes this DAO and the integration entity to IntegrationInsertCallable2, with 0 as its
        // second argument, and runs it through k_2.d.
        return k_2.d(this.database, new IntegrationInsertCallable2(this, 0, integration), continuation);
    }

    @Override
    public n0_2 observeCalendars() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(0, "SELECT * FROM external_calendars");
        Callable callable = new ExternalCalendarQueryCallable2(this, query);
        return k_2.c(this.database, true, new String[]{"external_calendars"}, callable);
    }

    @Override
    public Object getIntegration(DatabaseExternalCalendarIntegration databaseExternalCalendarIntegration, Continuation<? super ExternalCalendarIntegration.LocalId> continuation) {
        return q_2.a(this.database, new ExternalCalendarIntegrationGetCallable2(this, 2, databaseExternalCalendarIntegration), continuation);
    }

    @Override
    public Object updateCalendarSyncState(DatabaseExternalCalendar databaseExternalCalendar, Continuation<? super Unit> continuation) {
        final ExternalCalendarIntegrationDaoImpl outerDao = this;
        return k_2.d(outerDao.database, new Callable() {
            @Override
            public Unit call() {
                ISpan span = Sentry.c();
                ISpan childSpan = null;
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.weltera.database.dao.ExternalCalendarIntegrationDao");
                }
                RoomDatabase roomDatabase = outerDao.database;
                roomDatabase.t();
                try {
                    // e() drives updateCalendarAdapter, which binds all thirteen slots from this
                    // entity, and the target row is chosen by its serverId.
                    outerDao.updateCalendarAdapter.e(databaseExternalCalendar);
                    roomDatabase.G();
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.OK);
                    }
                    Unit unit = Unit.a;
                    // Returning from inside the try still runs finally, so B() and n() happen
                    // before the Unit reaches the caller.
                    return unit;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.a(SpanStatus.INTERNAL_ERROR);
                        childSpan.i(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getEvent(DatabaseExternalCalendarEvent databaseExternalCalendarEvent, Continuation<? super ExternalCalendarEvent.LocalId> continuation) {
        return q_2.a(this.database, new ExternalCalendarEventQueryCallable2(this, 0, databaseExternalCalendarEvent), continuation);
    }
}
