/*
 * Maps DatabasePomodoroInfo onto the pomodoro_info table, whose sixteen columns are a break start
 * time, the row id, and two matching groups, focus and break, each made of a time-entry id plus an
 * embedded description, billable flag, tag ids, workspace, project and task. The insert and update
 * adapters bind those columns in the same order, and the update binds the id once more at index 17
 * for its WHERE clause. Writes are wrapped in Callables (InsertCallable, UpdateCallable and the
 * inline delete-all) and handed with the database to CoroutinesRoom.d. Reads build a
 * RoomSQLiteQuery and pass a query Callable to CoroutinesRoom.e for the single newest row, or to
 * CoroutinesRoom.c together with the table name for a Flow.
 */
package app.database.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.autocomplete.TagRemovalMutator;
import app.db.migrations.ValueConverters;
import app.model.DatabasePomodoroInfo;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import repository.UpdateModelState.StateContinuation;

public final class PomodoroInfoDaoImpl implements PomodoroInfoDao {
    /**
     * Shared by both adapters, the delete statement and every Callable built here; all database
     * calls in this class go through it.
     */
    public final RoomDatabase database;
    public final ValueConverters converters = new ValueConverters();
    /**
     * Anonymous subclass whose b() gives the INSERT text and whose d() binds an entity to indexes
     * 1 to 16.
     */
    public final d5.h_2 insertAdapter;
    /**
     * Anonymous subclass whose b() gives the UPDATE text and whose d() binds indexes 1 to 17, the
     * last one for the WHERE clause.
     */
    public final d5.h_2 updateAdapter;
    public final PomodoroInfoDeleteAll deleteAdapter;

    public PomodoroInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new d5.h_2(database, 1) {
            @Override
            public final String b() {
                // OR ABORT makes a constraint violation abort this statement as SQLite defines it.
                // nullif(?, 0) stores NULL in place of a bound 0 for rawId: an entity whose id is
                // 0 binds 0 at index 2 and the column receives NULL, while an id of 42 is stored
                // as 42.
                return "INSERT OR ABORT INTO `pomodoro_info` (`breakStartTime`,`rawId`," +
                        "`focusTimeEntry_rawId`,`focusTimeEntry_description`," +
                        "`focusTimeEntry_billable`,`focusTimeEntry_tagIds`," +
                        "`focusTimeEntry_workspace_rawId`,`focusTimeEntry_project_rawId`," +
                        "`focusTimeEntry_task_rawId`,`breakTimeEntry_rawId`," +
                        "`breakTimeEntry_description`,`breakTimeEntry_billable`," +
                        "`breakTimeEntry_tagIds`,`breakTimeEntry_workspace_rawId`," +
                        "`breakTimeEntry_project_rawId`,`breakTimeEntry_task_rawId`) VALUES (?," +
                        "nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(SupportSQLiteStatement statement, Object entity) {
                DatabasePomodoroInfo value = (DatabasePomodoroInfo) entity;
                // toEpochMillis can give null, as the check shows, and a null result becomes a
                // NULL breakStartTime column.
                Long _tmp = ValueConverters.toEpochMillis(value.breakStartTime);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp.longValue());
                }
                // The id is unboxed with no null check, so an entity without an id throws here
                // before any later column is bound.
                statement.bindLong(2, value.id.longValue());
                if (value.focusTimeEntryId != null) {
                    statement.bindLong(3, value.focusTimeEntryId.value);
                } else {
                    statement.bindNull(3);
                }
                // An absent focus info binds all six of its columns, 4 to 9, as NULL.
                // PomodoroInfoQuery reads an all-NULL group back as a null info, so null survives
                // the round trip.
                if (value.focusTimeEntryInfo != null) {
                    if (value.focusTimeEntryInfo.getDescription() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, value.focusTimeEntryInfo.getDescription());
                    }
                    // Billable is always bound as 1 or 0 while the info exists, never NULL, so any
                    // present info reads back as non-null even when every other field in it is
                    // null.
                    statement.bindLong(5, value.focusTimeEntryInfo.getBillable() ? 1L : 0L);
                    // Tag ids go through joinIdSet into a single text column; a null result from
                    // the converter is stored as NULL.
                    String _tmp3 = ValueConverters.joinIdSet(value.focusTimeEntryInfo.getTagIds());
                    if (_tmp3 == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmp3);
                    }
                    if (value.focusTimeEntryInfo.getWorkspaceId() != null) {
                        statement.bindLong(7, value.focusTimeEntryInfo.getWorkspaceId().value);
                    } else {
                        statement.bindNull(7);
                    }
                    if (value.focusTimeEntryInfo.getProjectId() != null) {
                        statement.bindLong(8, value.focusTimeEntryInfo.getProjectId().value);
                    } else {
                        statement.bindNull(8);
                    }
                    if (value.focusTimeEntryInfo.getTaskId() != null) {
                        statement.bindLong(9, value.focusTimeEntryInfo.getTaskId().value);
                    } else {
                        statement.bindNull(9);
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // The break group mirrors the focus group, shifted to indexes 10 to 16.
                if (value.breakTimeEntryId != null) {
                    statement.bindLong(10, value.breakTimeEntryId.value);
                } else {
                    statement.bindNull(10);
                }
                if (value.breakTimeEntryInfo != null) {
                    if (value.breakTimeEntryInfo.getDescription() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, value.breakTimeEntryInfo.getDescription());
                    }
                    statement.bindLong(12, value.breakTimeEntryInfo.getBillable() ? 1L : 0L);
                    String _tmp4 = ValueConverters.joinIdSet(value.breakTimeEntryInfo.getTagIds());
                    if (_tmp4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp4);
                    }
                    if (value.breakTimeEntryInfo.getWorkspaceId() != null) {
                        statement.bindLong(14, value.breakTimeEntryInfo.getWorkspaceId().value);
                    } else {
                        statement.bindNull(14);
                    }
                    if (value.breakTimeEntryInfo.getProjectId() != null) {
                        statement.bindLong(15, value.breakTimeEntryInfo.getProjectId().value);
                    } else {
                        statement.bindNull(15);
                    }
                    if (value.breakTimeEntryInfo.getTaskId() != null) {
                        statement.bindLong(16, value.breakTimeEntryInfo.getTaskId().value);
                        // Returning here skips the NULL bindings below, which apply only when the
                        // break info is absent.
                        return;
                    }
                    statement.bindNull(16);
                    return;
                }
                statement.bindNull(11);
                statement.bindNull(12);
                statement.bindNull(13);
                statement.bindNull(14);
                statement.bindNull(15);
                statement.bindNull(16);
            }
        };
        this.updateAdapter = new d5.h_2(database, 0) {
            @Override
            public final String b() {
                // The SET list repeats the insert's sixteen columns in the same order, so d()
                // binds 1 to 16 exactly as the insert does; rawId is set to the value it is
                // matched on. An entity whose id matches no row changes nothing.
                return "UPDATE OR ABORT `pomodoro_info` SET `breakStartTime` = ?,`rawId` = ?," +
                        "`focusTimeEntry_rawId` = ?,`focusTimeEntry_description` = ?," +
                        "`focusTimeEntry_billable` = ?,`focusTimeEntry_tagIds` = ?," +
                        "`focusTimeEntry_workspace_rawId` = ?,`focusTimeEntry_project_rawId` = ?," +
                        "`focusTimeEntry_task_rawId` = ?,`breakTimeEntry_rawId` = ?," +
                        "`breakTimeEntry_description` = ?,`breakTimeEntry_billable` = ?," +
                        "`breakTimeEntry_tagIds` = ?,`breakTimeEntry_workspace_rawId` = ?," +
                        "`breakTimeEntry_project_rawId` = ?,`breakTimeEntry_task_rawId` = ? WHERE " +
                        "`rawId` = ?";
            }

            @Override
            public final void d(SupportSQLiteStatement statement, Object entity) {
                DatabasePomodoroInfo value = (DatabasePomodoroInfo) entity;
                Long _tmp = ValueConverters.toEpochMillis(value.breakStartTime);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp.longValue());
                }
                statement.bindLong(2, value.id.longValue());
                if (value.focusTimeEntryId != null) {
                    statement.bindLong(3, value.focusTimeEntryId.value);
                } else {
                    statement.bindNull(3);
                }
                if (value.focusTimeEntryInfo != null) {
                    if (value.focusTimeEntryInfo.getDescription() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, value.focusTimeEntryInfo.getDescription());
                    }
                    statement.bindLong(5, value.focusTimeEntryInfo.getBillable() ? 1L : 0L);
                    String _tmp3 = ValueConverters.joinIdSet(value.focusTimeEntryInfo.getTagIds());
                    if (_tmp3 == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmp3);
                    }
                    if (value.focusTimeEntryInfo.getWorkspaceId() != null) {
                        statement.bindLong(7, value.focusTimeEntryInfo.getWorkspaceId().value);
                    } else {
                        statement.bindNull(7);
                    }
                    if (value.focusTimeEntryInfo.getProjectId() != null) {
                        statement.bindLong(8, value.focusTimeEntryInfo.getProjectId().value);
                    } else {
                        statement.bindNull(8);
                    }
                    if (value.focusTimeEntryInfo.getTaskId() != null) {
                        statement.bindLong(9, value.focusTimeEntryInfo.getTaskId().value);
                    } else {
                        statement.bindNull(9);
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                if (value.breakTimeEntryId != null) {
                    statement.bindLong(10, value.breakTimeEntryId.value);
                } else {
                    statement.bindNull(10);
                }
                if (value.breakTimeEntryInfo != null) {
                    if (value.breakTimeEntryInfo.getDescription() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, value.breakTimeEntryInfo.getDescription());
                    }
                    statement.bindLong(12, value.breakTimeEntryInfo.getBillable() ? 1L : 0L);
                    String _tmp4 = ValueConverters.joinIdSet(value.breakTimeEntryInfo.getTagIds());
                    if (_tmp4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp4);
                    }
                    if (value.breakTimeEntryInfo.getWorkspaceId() != null) {
                        statement.bindLong(14, value.breakTimeEntryInfo.getWorkspaceId().value);
                    } else {
                        statement.bindNull(14);
                    }
                    if (value.breakTimeEntryInfo.getProjectId() != null) {
                        statement.bindLong(15, value.breakTimeEntryInfo.getProjectId().value);
                    } else {
                        statement.bindNull(15);
                    }
                    if (value.breakTimeEntryInfo.getTaskId() != null) {
                        statement.bindLong(16, value.breakTimeEntryInfo.getTaskId().value);
                    } else {
                        statement.bindNull(16);
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // Index 17 fills WHERE rawId = ?, using the same id already bound at index 2. For
                // example, an entity with id 7 binds 7 at both indexes and rewrites only row 7.
                statement.bindLong(17, value.id.longValue());
            }
        };
        // Holds the shared DELETE FROM pomodoro_info statement that deleteAll runs.
        this.deleteAdapter = new PomodoroInfoDeleteAll(database);
    }

    @Override
    public final Object save(DatabasePomodoroInfo pomodoroInfo, StateContinuation continuation) {
        // Delegates to the interface's DefaultImpls.save, passing this instance along with the
        // entity and continuation.
        return PomodoroInfoDao.DefaultImpls.save(this, pomodoroInfo, continuation);
    }

    @Override
    public final Object insert(Continuation continuation, Object entity) {
        DatabasePomodoroInfo pomodoroInfo = (DatabasePomodoroInfo) entity;
        InsertCallable _testCases = new InsertCallable(this, pomodoroInfo, 0);
        // The insert itself runs inside the Callable; what CoroutinesRoom.d returns for the
        // database and that Callable is returned as is.
        return CoroutinesRoom.d(this.database, _testCases, continuation);
    }

    @Override
    public final Object update(Object entity, Tg.c_2 continuation) {
        DatabasePomodoroInfo pomodoroInfo = (DatabasePomodoroInfo) entity;
        UpdateCallable _testCases = new UpdateCallable(this, pomodoroInfo, 0);
        // Same hand-off as insert, with the UpdateCallable doing the work.
        return CoroutinesRoom.d(this.database, _testCases, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable<Unit> _testCases = new Callable<Unit>() {
            @Override
            public final Unit call() {
                ISpan _statement;
                Unit _result;
                _statement = Sentry.c();
                if (_statement != null) {
                    _statement = _statement.z("db.sql.room", "com.weltera.database.dao" +
                            ".PomodoroInfoDao");
                }
                // deleteAdapter.a() supplies the statement run by J() below, and the same
                // statement is passed to deleteAdapter.c after the transaction block.
                SupportSQLiteStatement _stmt = PomodoroInfoDaoImpl.this.deleteAdapter.a();
                RoomDatabase roomDatabase = PomodoroInfoDaoImpl.this.database;
                // t() comes before the try so that B() in finally pairs with it; G() runs only
                // after J() returns without throwing.
                roomDatabase.t();
                try {
                    _stmt.J();
                    PomodoroInfoDaoImpl.this.database.G();
                    if (_statement != null) {
                        _statement.a(SpanStatus.OK);
                    }
                    // The DELETE has no WHERE clause, so on success every row of pomodoro_info is
                    // gone, and the caller receives Unit.
                    _result = Unit.INSTANCE;
                } catch (Exception e) {
                    if (_statement != null) {
                        _statement.a(SpanStatus.INTERNAL_ERROR);
                        _statement.i(e);
                    }
                    // The span is marked INTERNAL_ERROR before the exception is rethrown
                    // unchanged; B() and the span's n() still run in finally.
                    throw e;
                } finally {
                    PomodoroInfoDaoImpl.this.database.B();
                    if (_statement != null) {
                        _statement.n();
                    }
                }
                PomodoroInfoDaoImpl.this.deleteAdapter.c(_stmt);
                return _result;
            }
        };
        return CoroutinesRoom.d(this.database, _testCases, continuation);
    }

    @Override
    public final Object findLatest(StateContinuation continuation) {
        // ORDER BY rawId DESC LIMIT 1 picks the row with the largest rawId; with rows 3, 7 and 5
        // it yields row 7. On an empty table PomodoroInfoQuery returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.n(0, "SELECT * FROM pomodoro_info" +
                " ORDER BY rawId DESC LIMIT 1");
        // A fresh CancellationSignal is made for each call and passed to CoroutinesRoom.e along
        // with the query Callable.
        CancellationSignal signal = new CancellationSignal();
        PomodoroInfoQuery _testCases = new PomodoroInfoQuery(this, _statement);
        return CoroutinesRoom.e(this.database, false, signal, _testCases, continuation);
    }

    @Override
    public final Flow getDatabaseFlow() {
        // Unlike findLatest there is no LIMIT, so every row is selected, largest rawId first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.n(0, "SELECT * FROM pomodoro_info" +
                " ORDER BY rawId DESC");
        // The table name is passed to CoroutinesRoom.c together with the query.
        String[] strings = {"pomodoro_info"};
        PomodoroInfoQuery2 _testCases = new PomodoroInfoQuery2(this, _statement);
        return CoroutinesRoom.c(this.database, false, strings, _testCases);
    }

    @Override
    public final Object runInTransaction(DatabaseAction databaseAction,
                                         TransactionContinuation continuation) {
        // The DAO itself and the caller's action are wrapped in a TagRemovalMutator, which
        // RoomDatabaseKt.a receives together with the database.
        TagRemovalMutator mutator = new TagRemovalMutator(this, 1, databaseAction);
        return RoomDatabaseKt.a(this.database, mutator, continuation);
    }
}
