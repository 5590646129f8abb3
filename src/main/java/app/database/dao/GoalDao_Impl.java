/*
 * Implements GoalDao over Room. Entity writes go through three Room adapters built around one
 * shared binder, and reads go through one cursor mapper. Every suspend method funnels into
 * __query, __first, __write or __inTransaction, which hand a Callable to CoroutinesRoom. COLUMNS,
 * COLUMN_COUNT, the value order in __bind and the column names in __entity must all agree, because
 * every insert, update and read depends on that alignment. Queries with id lists build their IN
 * clause with withIds and their arguments with args, so placeholders and values stay in the same
 * order.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DatabaseGoal;
import app.sync.LocalDateSyncProperty;
import app.sync.NullableLocalDateSyncProperty;
import app.sync.ProjectLocalIdSetSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.timeentry2.Goal;
import app.timeentry2.LongIdentifier;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.DurationSyncProperty;
import com.weltera.database.properties.LongSetSyncProperty;
import com.weltera.database.properties.NullableBooleanSyncProperty;
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty;
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import com.weltera.database.properties.TagLocalIdSetSyncProperty;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `goals` table (schema version 20). Each sync property is kept as three columns
 * (`_current`, `_backup`, `_status`); dates are ISO text, durations seconds, times epoch millis and
 * id sets comma-separated. `sync_status` is no field of DatabaseGoal: only the queries set it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoalDao_Impl implements GoalDao {
  // Order matters: __bind fills placeholders 1 to 55 in exactly this order, and the update
  // statement is derived from this string by text replacement.
  private static final String COLUMNS = "`goalId`,`server_id`,`userId`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`teamGoal_current`,`teamGoal_backup`,`teamGoal_status`,`name_current`,`name_backup`,`name_status`,`icon_current`,`icon_backup`,`icon_status`,`streak`,`targetDuration_current`,`targetDuration_backup`,`targetDuration_status`,`trackedDuration`,`billable_current`,`billable_backup`,`billable_status`,`projectIds_current`,`projectIds_backup`,`projectIds_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`,`taskIds_current`,`taskIds_backup`,`taskIds_status`,`recurrence_current`,`recurrence_backup`,`recurrence_status`,`comparison_current`,`comparison_backup`,`comparison_status`,`status`,`startDate_current`,`startDate_backup`,`startDate_status`,`endDate_current`,`endDate_backup`,`endDate_status`,`lastCompletedRecurrenceEndDate`,`lastNotifiedAt_current`,`lastNotifiedAt_backup`,`lastNotifiedAt_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`,`syncStatus`,`permissions`,`error_message`";

  // Must equal the number of entries in COLUMNS. Inserts emit one nullif placeholder plus
  // COLUMN_COUNT - 1 more, and the update binds its WHERE id at COLUMN_COUNT + 1, which is 56.
  private static final int COLUMN_COUNT = 55;

  private final RoomDatabase __db;

  // INSERT OR REPLACE, used by insertGoal and insertGoals: a row whose goalId already exists is
  // replaced by the new one.
  private final EntityInsertionAdapter<DatabaseGoal> __insertionAdapterOfDatabaseGoal;

  // Updates by goalId; used by updateGoal and updateGoals, and as the fallback half of the upsert.
  private final EntityDeletionOrUpdateAdapter<DatabaseGoal> __updateAdapterOfDatabaseGoal;

  // Pairs a plain insert with the update adapter: Room's upsert tries the insert and runs the
  // update when it hits a key conflict.
  private final EntityUpsertionAdapter<DatabaseGoal> __upsertionAdapterOfDatabaseGoal;

  public GoalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseGoal = new EntityInsertionAdapter<DatabaseGoal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a goal that has no local id yet is inserted
        // without an explicit key; any other id is stored as given.
        return "INSERT OR REPLACE INTO `goals` (" + COLUMNS + ") VALUES (nullif(?, 0)" + placeholders(COLUMN_COUNT - 1, true) + ")";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseGoal value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfDatabaseGoal = new EntityDeletionOrUpdateAdapter<DatabaseGoal>(__db) {
      @Override
      public String createQuery() {
        // Replacing each separator yields `goalId` = ?,`server_id` = ? and so on, and the appended
        // " = ?" closes the last column, giving 55 SET placeholders ahead of the id in the WHERE
        // clause.
        return "UPDATE OR ABORT `goals` SET " + COLUMNS.replace("`,`", "` = ?,`") + " = ? WHERE `goalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseGoal value) {
        __bind(stmt, value);
        // The WHERE placeholder comes after the 55 SET values, at index 56, and takes the same id
        // that also filled placeholder 1.
        stmt.bindLong(COLUMN_COUNT + 1, value.getId().getValue());
      }
    };
    this.__upsertionAdapterOfDatabaseGoal = new EntityUpsertionAdapter<DatabaseGoal>(
        new EntityInsertionAdapter<DatabaseGoal>(__db) {
          @Override
          public String createQuery() {
            // A plain INSERT with no conflict clause, so a duplicate key fails instead of
            // replacing the row; that failure is what lets the upsert switch to updating.
            return "INSERT INTO `goals` (" + COLUMNS + ") VALUES (nullif(?, 0)" + placeholders(COLUMN_COUNT - 1, true) + ")";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, DatabaseGoal value) {
            __bind(stmt, value);
          }
        },
        __updateAdapterOfDatabaseGoal);
  }

  // Example: a count of 3 gives "?,?,?" without the leading comma and ",?,?,?" with it; a count of
  // 0 gives an empty string either way.
  private static String placeholders(int count, boolean leadingComma) {
    final StringBuilder _sb = new StringBuilder();
    for (int i = 0; i < count; i++) {
      if (i > 0 || leadingComma) {
        _sb.append(',');
      }
      _sb.append('?');
    }
    return _sb.toString();
  }

  // --- binding -------------------------------------------------------------------------------

  private static void bindValue(SupportSQLiteStatement stmt, int index, Object value) {
    // Dispatch is by runtime type, and the checks run top to bottom, so the first branch that
    // matches decides how the value is stored.
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof Long) {
      stmt.bindLong(index, (Long) value);
    } else if (value instanceof Integer) {
      stmt.bindLong(index, (Integer) value);
    } else if (value instanceof Boolean) {
      // Booleans are stored as 1 or 0; flag() reads any non-zero value back as true.
      stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
    } else if (value instanceof LongIdentifier) {
      stmt.bindLong(index, ((LongIdentifier) value).getValue());
    } else if (value instanceof Enum) {
      // Enums are stored by name, so rows only read back while the stored name still exists as a
      // constant.
      stmt.bindString(index, ((Enum<?>) value).name());
    } else if (value instanceof Duration) {
      // Only whole seconds are kept: a duration of 90.5 s is stored as 90.
      stmt.bindLong(index, ((Duration) value).getSeconds());
    } else if (value instanceof OffsetDateTime) {
      // The offset is dropped: 10:00+02:00 is stored as its instant, and time() reads it back as
      // 08:00Z.
      stmt.bindLong(index, ((OffsetDateTime) value).toInstant().toEpochMilli());
    } else if (value instanceof Collection) {
      // Example: ProjectIds 3 and 7 become "3,7". An empty collection becomes an empty string
      // rather than NULL, and longs() reads that back as an empty list.
      final StringBuilder _sb = new StringBuilder();
      for (Object _item : (Collection<?>) value) {
        if (_sb.length() > 0) {
          _sb.append(',');
        }
        _sb.append(_item instanceof LongIdentifier ? String.valueOf(((LongIdentifier) _item).getValue()) : String.valueOf(_item));
      }
      stmt.bindString(index, _sb.toString());
    } else {
      // Strings and LocalDate (ISO text).
      stmt.bindString(index, value.toString());
    }
  }

  private void __bind(SupportSQLiteStatement stmt, DatabaseGoal value) {
    // One entry per column, in COLUMNS order; each sync property contributes its current value,
    // backup and status, in that order.
    final Object[] _values = new Object[] {
        value.getId(), value.getServerId(), value.getUserId(),
        value.getWorkspaceId().getCurrent(), value.getWorkspaceId().getBackup(), value.getWorkspaceId().getStatus(),
        value.getTeamGoal().getCurrent(), value.getTeamGoal().getBackup(), value.getTeamGoal().getStatus(),
        value.getName().getCurrent(), value.getName().getBackup(), value.getName().getStatus(),
        value.getIcon().getCurrent(), value.getIcon().getBackup(), value.getIcon().getStatus(),
        value.getStreak(),
        value.getTargetDuration().getCurrent(), value.getTargetDuration().getBackup(), value.getTargetDuration().getStatus(),
        value.getTrackedDuration(),
        value.getBillable().getCurrent(), value.getBillable().getBackup(), value.getBillable().getStatus(),
        value.getProjectIds().getCurrent(), value.getProjectIds().getBackup(), value.getProjectIds().getStatus(),
        value.getTagIds().getCurrent(), value.getTagIds().getBackup(), value.getTagIds().getStatus(),
        value.getTaskIds().getCurrent(), value.getTaskIds().getBackup(), value.getTaskIds().getStatus(),
        value.getRecurrence().getCurrent(), value.getRecurrence().getBackup(), value.getRecurrence().getStatus(),
        value.getComparison().getCurrent(), value.getComparison().getBackup(), value.getComparison().getStatus(),
        value.getStatus(),
        value.getStartDate().getCurrent(), value.getStartDate().getBackup(), value.getStartDate().getStatus(),
        value.getEndDate().getCurrent(), value.getEndDate().getBackup(), value.getEndDate().getStatus(),
        value.getLastCompletedRecurrenceEndDate(),
        value.getLastNotifiedAt().getCurrent(), value.getLastNotifiedAt().getBackup(), value.getLastNotifiedAt().getStatus(),
        value.isDeleted().getCurrent(), value.isDeleted().getBackup(), value.isDeleted().getStatus(),
        value.getSyncStatus(), value.getPermissions(), value.getLastSyncErrorMessage()};
    // Indexes are 1-based, so value i goes to placeholder i+1; on insert, the first placeholder
    // sits inside nullif.
    for (int i = 0; i < _values.length; i++) {
      bindValue(stmt, i + 1, _values[i]);
    }
  }

  // --- reading -------------------------------------------------------------------------------

  private static String text(Cursor c, String column) {
    // A column missing from the result throws IllegalArgumentException; the reads here all come
    // from SELECT * queries.
    final int _index = c.getColumnIndexOrThrow(column);
    return c.isNull(_index) ? null : c.getString(_index);
  }

  private static Long number(Cursor c, String column) {
    final int _index = c.getColumnIndexOrThrow(column);
    // NULL stays null rather than becoming 0, so callers can tell an absent value from zero.
    return c.isNull(_index) ? null : c.getLong(_index);
  }

  private static Boolean flag(Cursor c, String column) {
    final Long _value = number(c, column);
    return _value == null ? null : _value != 0;
  }

  private static Workspace.LocalId workspace(Long value) {
    return value == null ? null : new Workspace.LocalId(value);
  }

  private static LocalDate date(String value) {
    return value == null ? null : LocalDate.parse(value);
  }

  private static OffsetDateTime time(Long value) {
    // Always rebuilt in UTC, whatever offset the value had when it was stored.
    return value == null ? null : OffsetDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneOffset.UTC);
  }

  private static List<Long> longs(String value) {
    final List<Long> _result = new ArrayList<Long>();
    // NULL and the empty string both give an empty list. "3,7" gives [3, 7], and a part that is
    // not a number throws NumberFormatException.
    if (value != null && !value.isEmpty()) {
      for (String _part : value.split(",")) {
        _result.add(Long.parseLong(_part));
      }
    }
    return _result;
  }

  private static Set<Project.ProjectId> projects(String value) {
    // LinkedHashSet keeps the stored order and drops repeats, so "3,3,7" yields {3, 7}.
    final Set<Project.ProjectId> _result = new LinkedHashSet<Project.ProjectId>();
    for (Long _id : longs(value)) {
      _result.add(new Project.ProjectId(_id));
    }
    return _result;
  }

  private static Set<Tag.LocalId> tags(String value) {
    final Set<Tag.LocalId> _result = new LinkedHashSet<Tag.LocalId>();
    for (Long _id : longs(value)) {
      _result.add(new Tag.LocalId(_id));
    }
    return _result;
  }

  private static PropertySyncStatus propertyStatus(Cursor c, String prefix) {
    // A NULL status makes Enum.valueOf throw NullPointerException, and an unknown name makes it
    // throw IllegalArgumentException, so every _status column read this way must hold a constant's
    // name.
    return PropertySyncStatus.valueOf(text(c, prefix + "_status"));
  }

  private static SyncStatus syncStatus(Cursor c, String prefix) {
    // Same column layout, parsed into SyncStatus instead; __entity uses it for projectIds,
    // startDate and endDate, whose property types take that enum.
    return SyncStatus.valueOf(text(c, prefix + "_status"));
  }

  private static StringSyncProperty string(Cursor c, String prefix) {
    return new StringSyncProperty(text(c, prefix + "_current"), text(c, prefix + "_backup"), propertyStatus(c, prefix));
  }

  private static BooleanSyncProperty bool(Cursor c, String prefix) {
    return new BooleanSyncProperty(flag(c, prefix + "_current"), flag(c, prefix + "_backup"), propertyStatus(c, prefix));
  }

  private static DatabaseGoal __entity(Cursor c) {
    // permissions, server_id and trackedDuration are read into locals first so that their null
    // checks below can reuse them.
    final String _permissions = text(c, "permissions");
    final Long _serverId = number(c, "server_id");
    final Long _tracked = number(c, "trackedDuration");
    // The streak and both targetDuration columns are unboxed here, so a NULL in any of them throws
    // NullPointerException, whereas server_id and trackedDuration simply stay null.
    return new DatabaseGoal(
        new Goal.LocalId(number(c, "goalId")),
        _serverId == null ? null : new Goal.ServerId(_serverId),
        new User.UserServerId(number(c, "userId")),
        new NullableWorkspaceLocalIdSyncProperty(workspace(number(c, "workspaceId_current")), workspace(number(c, "workspaceId_backup")), propertyStatus(c, "workspaceId")),
        bool(c, "teamGoal"),
        string(c, "name"),
        string(c, "icon"),
        number(c, "streak").intValue(),
        new DurationSyncProperty(Duration.ofSeconds(number(c, "targetDuration_current")), Duration.ofSeconds(number(c, "targetDuration_backup")), propertyStatus(c, "targetDuration")),
        _tracked == null ? null : Duration.ofSeconds(_tracked),
        new NullableBooleanSyncProperty(flag(c, "billable_current"), flag(c, "billable_backup"), propertyStatus(c, "billable")),
        new ProjectLocalIdSetSyncProperty(projects(text(c, "projectIds_current")), projects(text(c, "projectIds_backup")), syncStatus(c, "projectIds")),
        new TagLocalIdSetSyncProperty(tags(text(c, "tagIds_current")), tags(text(c, "tagIds_backup")), propertyStatus(c, "tagIds")),
        new LongSetSyncProperty(new LinkedHashSet<Long>(longs(text(c, "taskIds_current"))), new LinkedHashSet<Long>(longs(text(c, "taskIds_backup"))), propertyStatus(c, "taskIds")),
        string(c, "recurrence"),
        string(c, "comparison"),
        text(c, "status"),
        new LocalDateSyncProperty(date(text(c, "startDate_current")), date(text(c, "startDate_backup")), syncStatus(c, "startDate")),
        new NullableLocalDateSyncProperty(date(text(c, "endDate_current")), date(text(c, "endDate_backup")), syncStatus(c, "endDate")),
        date(text(c, "lastCompletedRecurrenceEndDate")),
        new NullableOffsetDateTimeSyncProperty(time(number(c, "lastNotifiedAt_current")), time(number(c, "lastNotifiedAt_backup")), propertyStatus(c, "lastNotifiedAt")),
        bool(c, "isDeleted"),
        SyncStatus2.valueOf(text(c, "syncStatus")),
        _permissions == null || _permissions.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(_permissions.split(",")),
        text(c, "error_message"));
  }

  // --- running statements --------------------------------------------------------------------

  /** "head (?,?,?) tail" with one placeholder per id; the ids come first among the arguments. */
  private static String withIds(String head, int count, String tail) {
    return head + "(" + placeholders(count, false) + ")" + tail;
  }

  // Example: args([4, 9], "x") gives [4, 9, "x"], matching SQL whose IN list comes before the
  // extra placeholders.
  private static Object[] args(List<?> ids, Object... more) {
    final List<Object> _args = new ArrayList<Object>(ids);
    _args.addAll(Arrays.asList(more));
    return _args.toArray();
  }

  // The one synchronous reader behind every query: it binds the arguments, maps each row with
  // __entity and always frees the cursor and the statement.
  private List<DatabaseGoal> __read(String sql, Object... args) {
    // Acquired from Room's pool, sized to the argument count, and released in the finally block
    // even when mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      final Object _arg = args[i];
      // Binding here differs from bindValue: ids bind as longs, null as NULL, enums by name, and
      // any other value as its text.
      if (_arg instanceof LongIdentifier) {
        _statement.bindLong(i + 1, ((LongIdentifier) _arg).getValue());
      } else if (_arg == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, _arg instanceof Enum ? ((Enum<?>) _arg).name() : _arg.toString());
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count and filled in cursor order.
      final List<DatabaseGoal> _result = new ArrayList<DatabaseGoal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Object __query(final String sql, final Object[] args, Continuation<? super List<DatabaseGoal>> cont) {
    // Read-only (inTransaction is false): Room runs the callable off the caller's thread and
    // resumes cont with the list. The Object return is how a suspend function looks from Java,
    // holding either a result or a suspension marker.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<DatabaseGoal>>() {
      @Override
      public List<DatabaseGoal> call() {
        return __read(sql, args);
      }
    }, cont);
  }

  private Object __first(final String sql, final Object[] args, Continuation<? super DatabaseGoal> cont) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<DatabaseGoal>() {
      @Override
      public DatabaseGoal call() {
        // Reads every matching row and keeps the first, or returns null when there is none;
        // callers add LIMIT 1 so at most one row is read.
        final List<DatabaseGoal> _list = __read(sql, args);
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, cont);
  }

  private Object __write(final String sql, final Object[] args, Continuation<? super Unit> cont) {
    // With inTransaction set to true, Room uses its transaction executor. Inside, the explicit
    // begin and end make the change commit only once executeUpdateDelete has returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
          // Uses the entity binder, so Boolean, Duration, enum and id arguments are stored exactly
          // as the adapters store those columns.
          bindValue(_stmt, i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction without setTransactionSuccessful rolls back, so a failed statement
          // leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, cont);
  }

  // Runs any body in one transaction; an exception from the body rolls it back and reaches the
  // caller's coroutine.
  private <R> Object __inTransaction(final Callable<R> body, Continuation<? super R> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<R>() {
      @Override
      public R call() throws Exception {
        __db.beginTransaction();
        try {
          final R _result = body.call();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  // --- GoalDao -------------------------------------------------------------------------------

  @Override
  public Flow<List<DatabaseGoal>> getAll() {
    // Observes the goals table: Room runs the query again and emits a new list after each write
    // that invalidates the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"goals"}, new Callable<List<DatabaseGoal>>() {
      @Override
      public List<DatabaseGoal> call() {
        return __read("SELECT * FROM goals");
      }
    });
  }

  @Override
  public Object fetchAll(Continuation<? super List<DatabaseGoal>> cont) {
    // The one-shot counterpart of getAll.
    return __query("SELECT * FROM goals", new Object[0], cont);
  }

  @Override
  public Object deleteGoals(List<Goal.LocalId> goalIds, Continuation<? super Unit> cont) {
    // Example: ids [4, 9] give DELETE ... IN (?,?) bound to 4 and 9; deleteByLocalIds below runs
    // the same statement.
    return __write(withIds("DELETE FROM goals WHERE goalId IN ", goalIds.size(), ""), args(goalIds), cont);
  }

  @Override
  public Object upsertGoals(final ArrayList<DatabaseGoal> goals, Continuation<? super Unit> cont) {
    return __inTransaction(new Callable<Unit>() {
      @Override
      public Unit call() {
        // Each goal is upserted on its own: inserted if its key is free, otherwise updated in
        // place by goalId.
        __upsertionAdapterOfDatabaseGoal.upsert(goals);
        return Unit.INSTANCE;
      }
    }, cont);
  }

  @Override
  public Object updateGoal(final DatabaseGoal goal, Continuation<? super Unit> cont) {
    return __inTransaction(new Callable<Unit>() {
      @Override
      public Unit call() {
        // Updates the row whose goalId matches; if no row matches, nothing is written and no error
        // is raised.
        __updateAdapterOfDatabaseGoal.handle(goal);
        return Unit.INSTANCE;
      }
    }, cont);
  }

  @Override
  public Object findById(Goal.ServerId serverId, Continuation<? super DatabaseGoal> cont) {
    // Looks a goal up by server id; the overload below matches the local id instead. Both return
    // null when no row matches.
    return __first("SELECT * FROM goals WHERE server_id = ? LIMIT 1", new Object[]{serverId}, cont);
  }

  @Override
  public Object findById(Goal.LocalId localId, Continuation<? super DatabaseGoal> cont) {
    return __first("SELECT * FROM goals WHERE goalId = ? LIMIT 1", new Object[]{localId}, cont);
  }

  @Override
  public Object transformGoals(Goal.LocalId goalId, Goal.ServerId serverId, Continuation<? super Unit> cont) {
    // Arguments bind in placeholder order, the server id first and then the local goal id; one
    // statement marks the row Synced and clears its error.
    return __write("UPDATE goals SET \n            syncStatus = 'Synced',\n            error_message = NULL,\n            server_id = ? \n            WHERE goalId = ?",
        new Object[]{serverId, goalId}, cont);
  }

  @Override
  public Object deleteGoal(Goal.LocalId id, Continuation<? super Unit> cont) {
    return __write("DELETE FROM goals WHERE goalId = ?", new Object[]{id}, cont);
  }

  @Override
  public Object deleteByLocalIds(List<Goal.LocalId> goalIds, Continuation<? super Unit> cont) {
    return __write(withIds("DELETE FROM goals WHERE goalId IN ", goalIds.size(), ""), args(goalIds), cont);
  }

  @Override
  public Object findByLocalIds(List<Goal.LocalId> goalIds, Continuation<? super List<DatabaseGoal>> cont) {
    return __query(withIds("SELECT * FROM goals WHERE goalId IN ", goalIds.size(), ""), args(goalIds), cont);
  }

  @Override
  public Object updateErrorMessage(Goal.LocalId localId, String errorMessage, Continuation<? super Unit> cont) {
    // Touches only error_message; the sync status stays as it was.
    return __write("UPDATE goals SET error_message = ? WHERE goalId = ?", new Object[]{errorMessage, localId}, cont);
  }

  @Override
  public Object insert(DatabaseGoal databaseGoal, Continuation<? super Goal.LocalId> cont) {
    // Runs the body that GoalDao itself declares for insert, with this DAO as the receiver.
    return GoalDao.DefaultImpls.insert(GoalDao_Impl.this, databaseGoal, cont);
  }

  @Override
  public Object setSyncState(List<Goal.LocalId> goalIds, SyncStatus2 value, Continuation<? super Unit> cont) {
    // Example: value V and ids [4, 9] bind (V's name, 4, 9), matching syncStatus = ? before IN
    // (?,?); toArray spreads the ids into the varargs.
    return __write(withIds("UPDATE goals SET syncStatus = ? WHERE goalId IN ", goalIds.size(), ""), args(Collections.singletonList(value), goalIds.toArray()), cont);
  }

  @Override
  public Object changeSyncStatus(List<Goal.LocalId> goalIds, SyncStatus from, SyncStatus to, Continuation<? super Unit> cont) {
    // Arguments follow the placeholders: the new status, then the ids, then the expected old
    // status. Example: moving ids [4, 9] from A to B binds (B, 4, 9, A), so a row not currently in
    // A keeps its status.
    final List<Object> _args = new ArrayList<Object>();
    _args.add(to);
    _args.addAll(goalIds);
    _args.add(from);
    return __write(withIds("UPDATE goals SET sync_status = ? WHERE goalId IN ", goalIds.size(), " AND sync_status = ?"), _args.toArray(), cont);
  }

  @Override
  public Object markAsSyncing(ArrayList<Goal.LocalId> databaseGoals, Continuation<? super Unit> cont) {
    // markAsSyncing, markAsSynced and markAsSyncFailed all run GoalDao's own bodies with this DAO
    // as the receiver.
    return GoalDao.DefaultImpls.markAsSyncing(GoalDao_Impl.this, databaseGoals, cont);
  }

  @Override
  public Object markAsSynced(List<Goal.LocalId> databaseGoals, Continuation<? super Unit> cont) {
    return GoalDao.DefaultImpls.markAsSynced(GoalDao_Impl.this, databaseGoals, cont);
  }

  @Override
  public Object markAsSyncFailed(Goal.LocalId localId, String errorMessage, Continuation<? super Unit> cont) {
    return GoalDao.DefaultImpls.markAsSyncFailed(GoalDao_Impl.this, localId, errorMessage, cont);
  }

  @Override
  public Object updateGoalWith(Goal.LocalId goalId, String error, Continuation<? super Unit> cont) {
    // One statement sets the status to SyncNeeded and stores the error; the error binds first and
    // the id second.
    return __write("UPDATE goals SET sync_status = 'SyncNeeded', error_message = ? WHERE goalId = ?", new Object[]{error, goalId}, cont);
  }

  @Override
  public Object insertGoals(final ArrayList<DatabaseGoal> goals, Continuation<? super List<Long>> cont) {
    return __inTransaction(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // Returns the row ids in input order. Because the adapter uses INSERT OR REPLACE, a goal
        // whose goalId already exists overwrites that row rather than being rejected.
        return __insertionAdapterOfDatabaseGoal.insertAndReturnIdsList(goals);
      }
    }, cont);
  }

  @Override
  public Object insertGoal(final DatabaseGoal goal, Continuation<? super Long> cont) {
    return __inTransaction(new Callable<Long>() {
      @Override
      public Long call() {
        // The same OR REPLACE insert for a single goal, returning the row id Room reports.
        return __insertionAdapterOfDatabaseGoal.insertAndReturnId(goal);
      }
    }, cont);
  }

  @Override
  public Object updateGoals(final List<DatabaseGoal> goals, Continuation<? super Unit> cont) {
    return __inTransaction(new Callable<Unit>() {
      @Override
      public Unit call() {
        // Each goal is updated by its goalId inside one transaction, so either all of the updates
        // commit or none do.
        __updateAdapterOfDatabaseGoal.handleMultiple(goals);
        return Unit.INSTANCE;
      }
    }, cont);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> cont) {
    // Removes every goal in one statement, inside __write's transaction.
    return __write("DELETE FROM goals", new Object[0], cont);
  }
}
